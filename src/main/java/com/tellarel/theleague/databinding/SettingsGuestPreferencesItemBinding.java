/*
 * Inflates or wraps settings_guest_preferences_item and exposes four things: its RelativeLayout
 * root, the TextView cell_label, a nested SettingsLabelTextviewPremiumBinding for the field_label
 * view, and the LinearLayout item_click_target. bind checks the three IDs in that order and turns
 * the field_label view into its nested binding before moving on. It throws NullPointerException
 * naming the first ID it cannot find.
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

public final class SettingsGuestPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellLabel;

  /**
   * The views inside field_label are reached through this nested binding's own fields, not through
   * fields of this class.
   */
  @NonNull
  public final SettingsLabelTextviewPremiumBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  private SettingsGuestPreferencesItemBinding(@NonNull RelativeLayout rootView,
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
  public static SettingsGuestPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGuestPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_guest_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGuestPreferencesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cell_label;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.field_label;
      // field_label is fetched as a plain View because its concrete structure is resolved by the
      // nested binding's bind, not here.
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before item_click_target is
      // looked up.
      SettingsLabelTextviewPremiumBinding binding_fieldLabel = SettingsLabelTextviewPremiumBinding.bind(fieldLabel);

      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemClickTarget == null) {
        break missingId;
      }

      // This is reached only with all three children found. The cast requires the item's root to
      // be a RelativeLayout.
      return new SettingsGuestPreferencesItemBinding((RelativeLayout) rootView, cellLabel,
          binding_fieldLabel, itemClickTarget);
    }
    // id names the failed lookup. For example, if cell_label and field_label exist but
    // item_click_target does not, the message names item_click_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
