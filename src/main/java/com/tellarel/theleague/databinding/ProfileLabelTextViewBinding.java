/*
 * Inflates a layout whose root is a single TextView and exposes that view both as the root and as
 * label. bind performs no child lookups, so it fails only on a null view or a view that is not a
 * TextView.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

import java.util.Objects;

public final class ProfileLabelTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  /**
   * bind passes the same TextView for both arguments, so label and getRoot() refer to one object.
   */
  private ProfileLabelTextViewBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLabelTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.profile_label_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLabelTextViewBinding bind(@NonNull View rootView) {
    // requireNonNull throws a NullPointerException with the message rootView before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");

    // The root view itself is the label.
    TextView label = (TextView) rootView;

    return new ProfileLabelTextViewBinding(label, label);
  }
}
