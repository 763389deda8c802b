/*
 * Binds the image picker layout, made of a back button image, a RecyclerView of images and a title
 * text under a LinearLayout top view. inflate loads the layout and passes its top view to bind.
 * bind finds the three children by id in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FacebookImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBackButton;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView imageTitle;

  private FacebookImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBackButton, @NonNull RecyclerView imageRecycler,
      @NonNull TextView imageTitle) {
    this.rootView = rootView;
    this.imageBackButton = imageBackButton;
    this.imageRecycler = imageRecycler;
    this.imageTitle = imageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated top view rather than
    // parent. It also means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.facebook_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookImagePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fb_image_back_button;
      // Lookups run back button, recycler, then title; if both the recycler and the title are
      // absent, only the recycler's id appears in the message.
      ImageView imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      id = R.id.fb_image_recycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.fb_image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's top view to be that class, or
      // ClassCastException is thrown.
      return new FacebookImagePickerBinding((LinearLayout) rootView, imageBackButton, imageRecycler,
          imageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
