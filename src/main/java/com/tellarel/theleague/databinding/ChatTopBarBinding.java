/*
 * Holds typed references to the views of the chat top bar layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes a root it already inflated straight to bind.
 * bind looks up twelve child ids under the root and builds the object only when every one is
 * found. Otherwise it throws, naming the first id that was missing. Every field is final, so each
 * reference stays fixed to the view found at bind time.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ChatTopBarBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a final reference to the child view with the matching id, set once
   * bind has found every child.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView chatActionIcon;

  @NonNull
  public final TextView customEventTitle;

  @NonNull
  public final TextView messageDetails;

  @NonNull
  public final LinearLayout messageForegroundView;

  @NonNull
  public final AppCompatImageView messageImage;

  @NonNull
  public final TextView messageSecondaryDetails;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final Space messageTypingBalanceSpace;

  @NonNull
  public final ImageView videoDateActionIcon;

  @NonNull
  public final ImageView watermarkBot;

  @NonNull
  public final ImageView watermarkTop;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each child argument is non-null.
   */
  private ChatTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView chatActionIcon, @NonNull TextView customEventTitle,
      @NonNull TextView messageDetails, @NonNull LinearLayout messageForegroundView,
      @NonNull AppCompatImageView messageImage, @NonNull TextView messageSecondaryDetails,
      @NonNull TextView messageTitle, @NonNull Space messageTypingBalanceSpace,
      @NonNull ImageView videoDateActionIcon, @NonNull ImageView watermarkBot,
      @NonNull ImageView watermarkTop) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatActionIcon = chatActionIcon;
    this.customEventTitle = customEventTitle;
    this.messageDetails = messageDetails;
    this.messageForegroundView = messageForegroundView;
    this.messageImage = messageImage;
    this.messageSecondaryDetails = messageSecondaryDetails;
    this.messageTitle = messageTitle;
    this.messageTypingBalanceSpace = messageTypingBalanceSpace;
    this.videoDateActionIcon = videoDateActionIcon;
    this.watermarkBot = watermarkBot;
    this.watermarkTop = watermarkTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives the same result as the three-argument form with no parent and no attaching, so
    // the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false even when attaching. The parent's layout params still
    // apply to the root, but inflate returns the layout root rather than the parent, and addView
    // below does the adding.
    View root = inflater.inflate(R.layout.chat_top_bar_chatkit, parent, false);
    // Attaching needs a non-null parent. addView with no index places the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTopBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup break out with id still holding that lookup's id,
    // so the code after the block knows which view was missing. A full pass returns from inside
    // and never reaches the throw.
    missingId: {
      id = R.id.back_button;
      // findChildViewById returns null when no view under the root has the id. Its result is cast
      // to the variable's declared type, so a view with this id but of another class raises
      // ClassCastException instead.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chat_action_icon;
      ImageView chatActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatActionIcon == null) {
        break missingId;
      }

      id = R.id.custom_event_title;
      TextView customEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (customEventTitle == null) {
        break missingId;
      }

      id = R.id.message_details;
      TextView messageDetails = ViewBindings.findChildViewById(rootView, id);
      if (messageDetails == null) {
        break missingId;
      }

      id = R.id.message_foreground_view;
      LinearLayout messageForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (messageForegroundView == null) {
        break missingId;
      }

      id = R.id.message_image;
      AppCompatImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_secondaryDetails;
      TextView messageSecondaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (messageSecondaryDetails == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_typing_balance_space;
      Space messageTypingBalanceSpace = ViewBindings.findChildViewById(rootView, id);
      if (messageTypingBalanceSpace == null) {
        break missingId;
      }

      id = R.id.video_date_action_icon;
      ImageView videoDateActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoDateActionIcon == null) {
        break missingId;
      }

      id = R.id.watermark_bot;
      ImageView watermarkBot = ViewBindings.findChildViewById(rootView, id);
      if (watermarkBot == null) {
        break missingId;
      }

      id = R.id.watermark_top;
      ImageView watermarkTop = ViewBindings.findChildViewById(rootView, id);
      if (watermarkTop == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all twelve children were found.
      return new ChatTopBarBinding((LinearLayout) rootView, backButton, chatActionIcon,
          customEventTitle, messageDetails, messageForegroundView, messageImage,
          messageSecondaryDetails, messageTitle, messageTypingBalanceSpace, videoDateActionIcon,
          watermarkBot, watermarkTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing back button gives a message ending in "id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; the lookups after it are not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
