/*
 * Inflates or binds the speeddate_potential layout, whose root is itself a CircleImageView and the
 * only view bound. No child lookup happens, so bind can fail only on a null root or one of the
 * wrong type.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class SpeeddatePotentialBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView image;

  private SpeeddatePotentialBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeeddatePotentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeeddatePotentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speeddate_potential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeeddatePotentialBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null does not
    // throw, and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as image, so image and getRoot() return the same object. A root of
    // any other type throws ClassCastException here.
    CircleImageView image = (CircleImageView) rootView;

    return new SpeeddatePotentialBinding((CircleImageView) rootView, image);
  }
}
