/*
 * Wraps a layout whose root is a single Button with no child views, giving typed access to that
 * button through getRoot after inflating or binding.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.R;

import androidx.viewbinding.ViewBinding;

public final class FullScreenActionSheetCancelButtonBinding implements ViewBinding {
  @NonNull
  private final Button root;

  /**
   * Private; only bind creates instances.
   */
  private FullScreenActionSheetCancelButtonBinding(@NonNull Button rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenActionSheetCancelButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenActionSheetCancelButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching, when asked for, is done on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_action_sheet_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenActionSheetCancelButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation; a non-Button view
    // instead fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FullScreenActionSheetCancelButtonBinding((Button) rootView);
  }
}
