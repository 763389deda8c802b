/*
 * Wraps a layout whose root is a single ImageView, and exposes that one view as both the root and
 * the profilePic field. inflate builds the view from the layout resource and passes it to bind,
 * which only checks for null and casts the root; there are no child lookups that could fail.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class CustomEventProfilePicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView profilePic;

  private CustomEventProfilePicBinding(@NonNull ImageView rootView,
      @NonNull ImageView profilePic) {
    this.rootView = rootView;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_event_profile_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventProfilePicBinding bind(@NonNull View rootView) {
    // Any non-null view passes this check; a root that is not an ImageView fails at the cast below
    // with a ClassCastException rather than with this message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView profilePic = (ImageView) rootView;

    return new CustomEventProfilePicBinding((ImageView) rootView, profilePic);
  }
}
