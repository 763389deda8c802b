/*
 * Wraps the styled secondary dialog button layout, whose root is itself an AppCompatButton. The
 * binding has no child fields, so getRoot is the only way to reach the button.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class SecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private SecondaryButtonBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The button is the entire layout, so the binding's root is the same view that gets added to
    // parent when attaching.
    View root = inflater.inflate(R.layout.styled_dialog_button_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryButtonBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A root that is not an AppCompatButton fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SecondaryButtonBinding((AppCompatButton) rootView);
  }
}
