/*
 * Inflates or wraps the settings_looking_button_item layout, a LinearLayout root holding three
 * buttons exposed as both, menOpt and womenOpt. bind finds the three by id in that order and
 * builds the holder only when all exist. Both inflate overloads delegate to it, so callers receive
 * a binding whose button fields are all non-null.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsLookingButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button both;

  @NonNull
  public final Button menOpt;

  @NonNull
  public final Button womenOpt;

  private SettingsLookingButtonItemBinding(@NonNull LinearLayout rootView, @NonNull Button both,
      @NonNull Button menOpt, @NonNull Button womenOpt) {
    this.rootView = rootView;
    this.both = both;
    this.menOpt = menOpt;
    this.womenOpt = womenOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLookingButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLookingButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only for layout params; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.settings_looking_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLookingButtonItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checked first, so if several buttons are missing the error names both, not men_opt or
      // women_opt.
      id = R.id.both;
      Button both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.men_opt;
      Button menOpt = ViewBindings.findChildViewById(rootView, id);
      if (menOpt == null) {
        break missingId;
      }

      id = R.id.women_opt;
      Button womenOpt = ViewBindings.findChildViewById(rootView, id);
      if (womenOpt == null) {
        break missingId;
      }

      // Reached only with all three buttons found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new SettingsLookingButtonItemBinding((LinearLayout) rootView, both, menOpt, womenOpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
