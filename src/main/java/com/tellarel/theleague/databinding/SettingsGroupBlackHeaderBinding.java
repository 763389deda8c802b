/*
 * Wraps the black settings group header layout, whose root LinearLayout is the only view it
 * exposes. inflate builds R.layout.settings_group_black_header_layout, optionally attaches it to
 * parent, and passes it to bind.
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

public final class SettingsGroupBlackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsGroupBlackHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsGroupBlackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGroupBlackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_group_black_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGroupBlackHeaderBinding bind(@NonNull View rootView) {
    // With no child views to look up, this explicit null test is the only check bind makes before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new SettingsGroupBlackHeaderBinding((LinearLayout) rootView);
  }
}
