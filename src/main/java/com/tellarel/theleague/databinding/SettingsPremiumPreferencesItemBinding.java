/*
 * Binds a settings row with a RelativeLayout root, a cell label, a clickable LinearLayout and a
 * nested label binding. bind finds the views by id in a fixed order. For field_label it finds a
 * plain View and hands it to SettingsLabelTextviewPremiumBinding.bind, so this binding holds a
 * binding of that sub-layout rather than a single view. A missing id among the three ends in a
 * NullPointerException naming it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsPremiumPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellLabel;

  /**
   * Nested binding built from the field_label view; the views inside that sub-layout are reached
   * through it.
   */
  @NonNull
  public final SettingsLabelTextviewPremiumBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  private SettingsPremiumPreferencesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellLabel, @NonNull SettingsLabelTextviewPremiumBinding fieldLabel,
      @NonNull LinearLayout itemClickTarget) {
    this.rootView = rootView;
    this.cellLabel = cellLabel;
    this.fieldLabel = fieldLabel;
    this.itemClickTarget = itemClickTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPremiumPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPremiumPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_premium_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPremiumPreferencesItemBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cell_label;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.field_label;
      // Kept as a plain View and handed to the nested bind below, which receives the view that
      // carries field_label.
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from here with that binding's own
      // message, and item_click_target is then never looked up.
      SettingsLabelTextviewPremiumBinding binding_fieldLabel =
          SettingsLabelTextviewPremiumBinding.bind(fieldLabel);

      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemClickTarget == null) {
        break missingId;
      }

      // Reached only after all three lookups and the nested bind succeed; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new SettingsPremiumPreferencesItemBinding((RelativeLayout) rootView, cellLabel,
          binding_fieldLabel, itemClickTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
