/*
 * Wraps the styled_dialog_edit_text layout, whose root is itself an AppCompatEditText with no
 * required children, so bind does no ID lookups and getRoot returns the edit text directly.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class StyledDialogEditTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private StyledDialogEditTextBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static StyledDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyledDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the edit text, not parent, as the returned view.
    View root = inflater.inflate(R.layout.styled_dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyledDialogEditTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView; the cast below then
    // requires the root to be an AppCompatEditText or a subclass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StyledDialogEditTextBinding((AppCompatEditText) rootView);
  }
}
