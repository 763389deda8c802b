/*
 * Binds a settings row made of an EditText, a label from an included layout and a LinearLayout
 * click target. inflate creates the row and passes it to bind. bind finds cell_edit_text, then
 * field_label, then item_click_target, and casts the root to RelativeLayout at the end. The label
 * is held as a nested SettingsLabelTextviewBinding rather than a raw view, so its own fields are
 * reached through fieldLabel. A missing child makes bind throw a NullPointerException naming that
 * id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SettingsEdittextPasswordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText cellEditText;

  /**
   * Holds the nested binding built by SettingsLabelTextviewBinding.bind over the included view,
   * not the view itself.
   */
  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  private SettingsEdittextPasswordItemBinding(@NonNull RelativeLayout root,
      @NonNull EditText cellEditText, @NonNull SettingsLabelTextviewBinding fieldLabel,
      @NonNull LinearLayout itemClickTarget) {
    this.root = root;
    this.cellEditText = cellEditText;
    this.fieldLabel = fieldLabel;
    this.itemClickTarget = itemClickTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsEdittextPasswordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsEdittextPasswordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent give layout params without adding the view; addView below then
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.settings_edittext_password_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsEdittextPasswordItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the view that was not found; if
    // cell_edit_text is present but field_label is not, the message names field_label.
    missingId: {
      id = R.id.cell_edit_text;
      EditText cellEditText = ViewBindings.findChildViewById(rootView, R.id.cell_edit_text);
      if (cellEditText == null) {
        break missingId;
      }

      id = R.id.field_label;
      // Taken as a plain View because it is the top of the included layout.
      // SettingsLabelTextviewBinding.bind wraps it, and any failure there surfaces before
      // item_click_target is checked.
      View fieldLabel = ViewBindings.findChildViewById(rootView, R.id.field_label);
      if (fieldLabel == null) {
        break missingId;
      }
      SettingsLabelTextviewBinding binding_fieldLabel = SettingsLabelTextviewBinding.bind(fieldLabel);

      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, R.id.item_click_target);
      if (itemClickTarget == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type fails with
      // ClassCastException only once every child is found.
      return new SettingsEdittextPasswordItemBinding((RelativeLayout) rootView, cellEditText,
          binding_fieldLabel, itemClickTarget);
    }
    // Resource name of the first missing id, used for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
