/*
 * Wraps the full_screen_action_sheet_button layout, whose root is a single Button with no child
 * views to look up; both inflate overloads end in bind, which only casts the root.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class FullScreenActionSheetButtonBinding implements ViewBinding {
  @NonNull
  private final Button root;

  private FullScreenActionSheetButtonBinding(@NonNull Button root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenActionSheetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenActionSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_action_sheet_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenActionSheetButtonBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root as a NullPointerException with message rootView, and
    // a root that is not a Button fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FullScreenActionSheetButtonBinding((Button) rootView);
  }
}
