/*
 * Binds a gallery list item layout: a LinearLayout root holding one required ImageView. Inflate
 * builds the layout, optionally adds it to a parent and calls bind, which finds the image by id
 * and throws with the id's resource name if it is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerviewGalleryPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView rvPhotos;

  /**
   * Private; bind calls it only after the image view is found, so both fields are non-null.
   */
  private RecyclerviewGalleryPhotoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rvPhotos) {
    this.root = rootView;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerviewGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.recyclerview_gallery_photo_item, parent, false);
    // Adding by hand means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewGalleryPhotoItemBinding bind(@NonNull View rootView) {
    // Declared before the block so it still holds the looked-up id when the block is left by
    // break.
    int id;
    missingId: {
      // With a single lookup, this is the only id that can appear in the error.
      id = R.id.rvPhotos;
      ImageView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new RecyclerviewGalleryPhotoItemBinding((LinearLayout) rootView, rvPhotos);
    }
    // For example, if rvPhotos is absent the message ends with its package:type/entry name instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
