/*
 * Inflates a settings group header layout that binds no children, so the binding carries only its
 * LinearLayout root. inflate passes the view to bind, which checks it for null and casts it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

import java.util.Objects;

public final class SettingsGroupNoTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsGroupNoTitleHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsGroupNoTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGroupNoTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView below when attachToParent is true, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.settings_group_no_title_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGroupNoTitleHeaderBinding bind(@NonNull View rootView) {
    // Without child lookups, the null check and the cast are the only failures: a null view throws
    // NullPointerException and a non-LinearLayout root throws ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new SettingsGroupNoTitleHeaderBinding((LinearLayout) rootView);
  }
}
