/*
 * Binds a single divider layout whose top view can be any View class. For that reason bind
 * performs no cast and looks up no children; it only rejects null.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class SettingsSingleDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SettingsSingleDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSingleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSingleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the divider view itself; because it is added afterwards, a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.settings_single_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSingleDividerBinding bind(@NonNull View rootView) {
    // Rejects a null view with message rootView, since there is no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsSingleDividerBinding(rootView);
  }
}
