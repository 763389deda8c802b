/*
 * Wraps a layout whose root is a single AppCompatButton with no child views, exposing that button
 * through getRoot after inflating or binding.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.tellarel.theleague.R;

import androidx.viewbinding.ViewBinding;

public final class PrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton root;

  /**
   * Private; instances come only from bind.
   */
  private PrimaryButtonBinding(@NonNull AppCompatButton rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return root;
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed just for layout parameters; attaching happens by hand below, so a true
    // flag needs a parent.
    View root = inflater.inflate(R.layout.styled_dialog_button_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonBinding bind(@NonNull View rootView) {
    // The only check bind makes, as there are no children to find; a root that is not an
    // AppCompatButton fails in the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrimaryButtonBinding((AppCompatButton) rootView);
  }
}
