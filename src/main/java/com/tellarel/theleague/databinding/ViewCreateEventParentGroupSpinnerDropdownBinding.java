/*
 * Binds the dropdown row of the parent-group spinner, a layout whose root is a single TextView.
 * inflate creates the view detached and optionally adds it to the parent, then bind wraps it.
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

public final class ViewCreateEventParentGroupSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewCreateEventParentGroupSpinnerDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_create_event_parent_group_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateEventParentGroupSpinnerDropdownBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so the root and text fields refer to the same object; a
    // non-TextView root throws ClassCastException.
    TextView text = (TextView) rootView;
    return new ViewCreateEventParentGroupSpinnerDropdownBinding((TextView) rootView, text);
  }
}
