/*
 * Wraps the inflated checkbox settings row in an object whose final fields hold its label, click
 * target, checkbox and two text views. inflate reads the layout and hands the top view to bind.
 * bind looks up each required child by id and builds the binding only when all of them are found,
 * so a caller never gets a partly filled binding. The label is held as a nested binding rather
 * than as a plain view, so its own children are reached through that object.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class AgeCellBinding implements ViewBinding {
  /**
   * Top view of the row; getRoot returns it as the RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built over the view with id field_label, not the label view itself.
   */
  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  @NonNull
  public final CheckBox settingsCheckbox;

  @NonNull
  public final TextView settingsCheckboxDescription;

  @NonNull
  public final TextView settingsCheckboxValue;

  private AgeCellBinding(@NonNull RelativeLayout rootView, @NonNull SettingsLabelTextviewBinding fieldLabel,
      @NonNull LinearLayout itemClickTarget, @NonNull CheckBox settingsCheckbox,
      @NonNull TextView settingsCheckboxDescription, @NonNull TextView settingsCheckboxValue) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.itemClickTarget = itemClickTarget;
    this.settingsCheckbox = settingsCheckbox;
    this.settingsCheckboxDescription = settingsCheckboxDescription;
    this.settingsCheckboxValue = settingsCheckboxValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view, which bind needs, while parent
    // still supplies layout params; because the view is added afterwards, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_checbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.field_label;
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // SettingsLabelTextviewBinding.bind checks the label's own children. It may throw for an id
      // inside the label before the later ids here are checked.
      SettingsLabelTextviewBinding fieldLabelBinding = SettingsLabelTextviewBinding.bind(fieldLabel);

      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemClickTarget == null) {
        break missingId;
      }

      id = R.id.settings_checkbox;
      CheckBox settingsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_description;
      TextView settingsCheckboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxDescription == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_value;
      TextView settingsCheckboxValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though all five lookups succeeded.
      return new AgeCellBinding((RelativeLayout) rootView, fieldLabelBinding, itemClickTarget,
          settingsCheckbox, settingsCheckboxDescription, settingsCheckboxValue);
    }
    // id still holds the lookup that broke out; for example, if the label and click target were
    // found but the checkbox was not, this resolves R.id.settings_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
