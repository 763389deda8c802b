/*
 * Binds the settings_preferences_item layout, a LinearLayout root around a single text view, to a
 * typed field. inflate inflates that layout and passes its root to bind. bind returns a binding
 * when preferences_text is found, and throws with that id's resource name when it is not.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preferencesText;

  private SettingsPreferencesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preferencesText) {
    this.rootView = rootView;
    this.preferencesText = preferencesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPreferencesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break can only leave id at R.id.preferences_text.
    missingId: {
      id = R.id.preferences_text;
      TextView preferencesText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new SettingsPreferencesItemBinding((LinearLayout) rootView, preferencesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
