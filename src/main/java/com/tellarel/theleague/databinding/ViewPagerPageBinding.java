/*
 * Inflates or wraps the view_pager_page layout: a RelativeLayout root holding two
 * SubsamplingScaleImageView widgets, exposed as fullscreenWatermarkImage and imageView. bind finds
 * both by id, fullscreen_watermark_image first, and constructs the holder only when both exist.
 * The inflate overloads inflate the page and pass its root to bind.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tellarel.theleague.R;

public final class ViewPagerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView fullscreenWatermarkImage;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  private ViewPagerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView fullscreenWatermarkImage,
      @NonNull SubsamplingScaleImageView imageView) {
    this.rootView = rootView;
    this.fullscreenWatermarkImage = fullscreenWatermarkImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the page root is returned unattached and the parent is used only
    // for its layout params; addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.fullscreen_watermark_image;
      SubsamplingScaleImageView fullscreenWatermarkImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenWatermarkImage == null) {
        break missingId;
      }

      // Both fields share the SubsamplingScaleImageView type, so if the two ids were swapped in
      // the layout the binding would still succeed without error.
      id = R.id.imageView;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewPagerPageBinding((RelativeLayout) rootView, fullscreenWatermarkImage,
          imageView);
    }
    // On failure the exception names one view, e.g. package:id/imageView when only the second
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
