/*
 * Gives typed access to the video profile picker screen. Its CoordinatorLayout root holds a back
 * button, a black view, a bottom sheet, a header, a RecyclerView, a save label, a title and a
 * TextureVideoView from the app's own views package. inflate inflates video_profile_picker and
 * hands the root to bind, which resolves eight children in a fixed order and builds the binding
 * only after all are found. Callers can use every field without null checks. A layout change that
 * drops or retypes any of these ids makes bind throw.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.TextureVideoView;

public final class VideoProfilePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView videoPickerBackButton;

  /**
   * Typed as a plain View, so the layout may use any view class under video_picker_black_view.
   */
  @NonNull
  public final View videoPickerBlackView;

  @NonNull
  public final LinearLayout videoPickerBottomSheet;

  @NonNull
  public final RelativeLayout videoPickerHeader;

  @NonNull
  public final RecyclerView videoPickerRecyclerView;

  @NonNull
  public final TextView videoPickerSave;

  @NonNull
  public final TextView videoPickerTitle;

  /**
   * TextureVideoView comes from com.tellarel.theleague.views, so the layout must declare that
   * class under this id for the typed field to bind.
   */
  @NonNull
  public final TextureVideoView videoPickerVideoView;

  /**
   * Constructor parameters follow the alphabetical order of the field names, which is also the
   * order in which bind looks them up.
   */
  private VideoProfilePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView videoPickerBackButton, @NonNull View videoPickerBlackView,
      @NonNull LinearLayout videoPickerBottomSheet, @NonNull RelativeLayout videoPickerHeader,
      @NonNull RecyclerView videoPickerRecyclerView, @NonNull TextView videoPickerSave,
      @NonNull TextView videoPickerTitle, @NonNull TextureVideoView videoPickerVideoView) {
    this.rootView = rootView;
    this.videoPickerBackButton = videoPickerBackButton;
    this.videoPickerBlackView = videoPickerBlackView;
    this.videoPickerBottomSheet = videoPickerBottomSheet;
    this.videoPickerHeader = videoPickerHeader;
    this.videoPickerRecyclerView = videoPickerRecyclerView;
    this.videoPickerSave = videoPickerSave;
    this.videoPickerTitle = videoPickerTitle;
    this.videoPickerVideoView = videoPickerVideoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProfilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProfilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the CoordinatorLayout root gets layout params from it.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.video_profile_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProfilePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id and then searches, and the first null jumps past the return,
    // leaving id on that view. For example, a layout missing video_picker_save reports that id,
    // and video_picker_title and video_picker_video_view are never looked up.
    missingId: {
      id = R.id.video_picker_back_button;
      ImageView videoPickerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerBackButton == null) {
        break missingId;
      }

      id = R.id.video_picker_black_view;
      View videoPickerBlackView = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerBlackView == null) {
        break missingId;
      }

      id = R.id.video_picker_bottom_sheet;
      LinearLayout videoPickerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerBottomSheet == null) {
        break missingId;
      }

      id = R.id.video_picker_header;
      RelativeLayout videoPickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerHeader == null) {
        break missingId;
      }

      id = R.id.video_picker_recycler_view;
      RecyclerView videoPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_picker_save;
      TextView videoPickerSave = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerSave == null) {
        break missingId;
      }

      id = R.id.video_picker_title;
      TextView videoPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerTitle == null) {
        break missingId;
      }

      id = R.id.video_picker_video_view;
      TextureVideoView videoPickerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoPickerVideoView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other root type throws ClassCastException here,
      // after all eight lookups have succeeded.
      return new VideoProfilePickerBinding((CoordinatorLayout) rootView, videoPickerBackButton,
          videoPickerBlackView, videoPickerBottomSheet, videoPickerHeader, videoPickerRecyclerView,
          videoPickerSave, videoPickerTitle, videoPickerVideoView);
    }
    // Reached only by a break. id is converted to its resource name so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
