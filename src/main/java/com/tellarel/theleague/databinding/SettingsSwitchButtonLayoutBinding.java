/*
 * Binds a switch row of R.layout.settings_switch_button_layout: a SwitchCompat and a TextView
 * inside a LinearLayout. inflate creates the row and passes its root to bind. bind finds the
 * switch, then the text, and only then casts the root. If either child is absent, bind throws a
 * NullPointerException naming that id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsSwitchButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwitchCompat rightSwitch;

  @NonNull
  public final TextView text;

  private SettingsSwitchButtonLayoutBinding(@NonNull LinearLayout root,
      @NonNull SwitchCompat rightSwitch, @NonNull TextView text) {
    this.root = root;
    this.rightSwitch = rightSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsSwitchButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout params; addView below then requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_switch_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is looked up by R.id.right though its field is rightSwitch; id is set first so
      // a break reports R.id.right.
      id = R.id.right;
      SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, R.id.right);
      if (rightSwitch == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type fails only after both children are
      // found.
      return new SettingsSwitchButtonLayoutBinding((LinearLayout) rootView, rightSwitch, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
