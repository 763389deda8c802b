/*
 * Binds one photo item layout whose root is a ClippingFrameLayout, exposing a TextView and an
 * AppCompatImageView under it. Instances come from inflate, which hands the new root to bind, or
 * from bind called on an existing root. bind needs both child ids and reports the first one that
 * is missing.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ClippingFrameLayout;

public final class RecyclerviewPhotoItemBinding implements ViewBinding {
  /**
   * getRoot returns this with its ClippingFrameLayout type, so callers need no cast.
   */
  @NonNull
  private final ClippingFrameLayout rootView;

  @NonNull
  public final TextView debugIndex;

  @NonNull
  public final AppCompatImageView photo;

  private RecyclerviewPhotoItemBinding(@NonNull ClippingFrameLayout rootView,
      @NonNull TextView debugIndex, @NonNull AppCompatImageView photo) {
    this.rootView = rootView;
    this.debugIndex = debugIndex;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ClippingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach set to false, the parent's layout params are applied to the
    // root, while adding it is left to the check below.
    View root = inflater.inflate(R.layout.recyclerview_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPhotoItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // debug_index is checked first, so if both children are missing the error names debug_index.
    missingId: {
      id = R.id.debug_index;
      TextView debugIndex = ViewBindings.findChildViewById(rootView, id);
      if (debugIndex == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a ClippingFrameLayout.
      return new RecyclerviewPhotoItemBinding((ClippingFrameLayout) rootView, debugIndex, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
