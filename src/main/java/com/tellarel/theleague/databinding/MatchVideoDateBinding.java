/*
 * Inflates or wraps match_video_date_layout and gives typed access to its FrameLayout root and
 * fifteen child views. These are a circular avatar image, two video views, accept and reject
 * ImageViews each with a TextView label and a RelativeLayout container, a LinearLayout of action
 * buttons, and name TextViews and LinearLayouts named for calling, receiving and on-call. inflate
 * creates the hierarchy and hands its root to bind. bind resolves each ID in turn and constructs
 * the binding only once all fifteen exist; otherwise it throws NullPointerException naming the
 * first ID that is missing.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.twilio.video.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only. It adds no listeners and keeps no state beyond the views that bind found.
 */
public final class MatchVideoDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The avatar's declared type is the third-party CircleImageView. The view at this ID must be
   * that class or a subclass, or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView messageUserAvatar;

  /**
   * The accept and reject controls are typed as ImageView, not Button. Any click handling has to
   * be attached by the code that uses this binding.
   */
  @NonNull
  public final ImageView videoDateAcceptButton;

  @NonNull
  public final TextView videoDateAcceptButtonLabel;

  @NonNull
  public final RelativeLayout videoDateAcceptButtonLayout;

  @NonNull
  public final LinearLayout videoDateActionButtons;

  @NonNull
  public final TextView videoDateCallingName;

  @NonNull
  public final LinearLayout videoDateCallingTextView;

  @NonNull
  public final TextView videoDateOnCallName;

  /**
   * Both video fields use com.twilio.video.VideoView, as the import decides, not
   * android.widget.VideoView. A platform VideoView placed at either ID would fail the cast in
   * bind.
   */
  @NonNull
  public final VideoView videoDatePreviewVideoView;

  @NonNull
  public final TextView videoDateReceivingName;

  @NonNull
  public final LinearLayout videoDateReceivingTextView;

  @NonNull
  public final ImageView videoDateRejectButton;

  @NonNull
  public final TextView videoDateRejectButtonLabel;

  @NonNull
  public final RelativeLayout videoDateRejectButtonLayout;

  @NonNull
  public final VideoView videoDateRemoteVideoView;

  /**
   * There are sixteen parameters: the root followed by the fifteen children, in the same order
   * bind passes them. Reordering one side requires reordering the other, or same-typed arguments
   * such as the TextViews would silently swap.
   */
  private MatchVideoDateBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView videoDateAcceptButton,
      @NonNull TextView videoDateAcceptButtonLabel, @NonNull RelativeLayout videoDateAcceptButtonLayout,
      @NonNull LinearLayout videoDateActionButtons, @NonNull TextView videoDateCallingName,
      @NonNull LinearLayout videoDateCallingTextView, @NonNull TextView videoDateOnCallName,
      @NonNull VideoView videoDatePreviewVideoView, @NonNull TextView videoDateReceivingName,
      @NonNull LinearLayout videoDateReceivingTextView, @NonNull ImageView videoDateRejectButton,
      @NonNull TextView videoDateRejectButtonLabel, @NonNull RelativeLayout videoDateRejectButtonLayout,
      @NonNull VideoView videoDateRemoteVideoView) {
    this.rootView = rootView;
    this.messageUserAvatar = messageUserAvatar;
    this.videoDateAcceptButton = videoDateAcceptButton;
    this.videoDateAcceptButtonLabel = videoDateAcceptButtonLabel;
    this.videoDateAcceptButtonLayout = videoDateAcceptButtonLayout;
    this.videoDateActionButtons = videoDateActionButtons;
    this.videoDateCallingName = videoDateCallingName;
    this.videoDateCallingTextView = videoDateCallingTextView;
    this.videoDateOnCallName = videoDateOnCallName;
    this.videoDatePreviewVideoView = videoDatePreviewVideoView;
    this.videoDateReceivingName = videoDateReceivingName;
    this.videoDateReceivingTextView = videoDateReceivingTextView;
    this.videoDateRejectButton = videoDateRejectButton;
    this.videoDateRejectButtonLabel = videoDateRejectButtonLabel;
    this.videoDateRejectButtonLayout = videoDateRejectButtonLayout;
    this.videoDateRemoteVideoView = videoDateRemoteVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchVideoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchVideoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Attachment is done below so
    // that bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.match_video_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchVideoDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first break ends the search. If both the avatar and a
      // later view are missing, only messageUserAvatar is reported.
      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.video_date_accept_button;
      ImageView videoDateAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDateAcceptButton == null) {
        break missingId;
      }

      id = R.id.video_date_accept_button_label;
      TextView videoDateAcceptButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDateAcceptButtonLabel == null) {
        break missingId;
      }

      id = R.id.video_date_accept_button_layout;
      RelativeLayout videoDateAcceptButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDateAcceptButtonLayout == null) {
        break missingId;
      }

      id = R.id.video_date_action_buttons;
      LinearLayout videoDateActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (videoDateActionButtons == null) {
        break missingId;
      }

      id = R.id.video_date_calling_name;
      TextView videoDateCallingName = ViewBindings.findChildViewById(rootView, id);
      if (videoDateCallingName == null) {
        break missingId;
      }

      id = R.id.video_date_calling_text_view;
      LinearLayout videoDateCallingTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDateCallingTextView == null) {
        break missingId;
      }

      id = R.id.video_date_on_call_name;
      TextView videoDateOnCallName = ViewBindings.findChildViewById(rootView, id);
      if (videoDateOnCallName == null) {
        break missingId;
      }

      // The generic assignment checks against the imported VideoView class. A view of another
      // class with this ID throws ClassCastException, not the missing-view exception.
      id = R.id.video_date_preview_video_view;
      VideoView videoDatePreviewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoDatePreviewVideoView == null) {
        break missingId;
      }

      id = R.id.video_date_receiving_name;
      TextView videoDateReceivingName = ViewBindings.findChildViewById(rootView, id);
      if (videoDateReceivingName == null) {
        break missingId;
      }

      id = R.id.video_date_receiving_text_view;
      LinearLayout videoDateReceivingTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDateReceivingTextView == null) {
        break missingId;
      }

      id = R.id.video_date_reject_button;
      ImageView videoDateRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDateRejectButton == null) {
        break missingId;
      }

      id = R.id.video_date_reject_button_label;
      TextView videoDateRejectButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDateRejectButtonLabel == null) {
        break missingId;
      }

      id = R.id.video_date_reject_button_layout;
      RelativeLayout videoDateRejectButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDateRejectButtonLayout == null) {
        break missingId;
      }

      id = R.id.video_date_remote_video_view;
      VideoView videoDateRemoteVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoDateRemoteVideoView == null) {
        break missingId;
      }

      // This is reached only after all fifteen lookups return non-null. The cast requires the
      // layout's root to be a FrameLayout.
      return new MatchVideoDateBinding((FrameLayout) rootView, messageUserAvatar,
          videoDateAcceptButton, videoDateAcceptButtonLabel, videoDateAcceptButtonLayout,
          videoDateActionButtons, videoDateCallingName, videoDateCallingTextView,
          videoDateOnCallName, videoDatePreviewVideoView, videoDateReceivingName,
          videoDateReceivingTextView, videoDateRejectButton, videoDateRejectButtonLabel,
          videoDateRejectButtonLayout, videoDateRemoteVideoView);
    }
    // Reached only through break, with id holding the failed lookup. The name looks like
    // "com.tellarel.theleague:id/messageUserAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException even though nothing was dereferenced, so
    // code that wants to catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
