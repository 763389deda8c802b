/*
 * Binds the editable settings row: a text field, a nested label layout with its own binding, and a
 * LinearLayout used as the click target. inflate creates the tree detached, optionally adds it to
 * the parent, then calls bind. bind looks up each required view by id and throws with the missing
 * id's name if any lookup comes back null.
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

public final class SettingsEditTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText cellEditText;

  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  private SettingsEditTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText cellEditText, @NonNull SettingsLabelTextviewBinding fieldLabel,
      @NonNull LinearLayout itemClickTarget) {
    this.rootView = rootView;
    this.cellEditText = cellEditText;
    this.fieldLabel = fieldLabel;
    this.itemClickTarget = itemClickTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent is handled by addView, and
    // passing true with a null parent throws.
    View root = inflater.inflate(R.layout.settings_edittext_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsEditTextItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before every lookup, so a break leaves it on the missing view,
    // which the exception after the block names.
    missingId: {
      id = R.id.cell_edit_text;
      EditText cellEditText = ViewBindings.findChildViewById(rootView, id);
      if (cellEditText == null) {
        break missingId;
      }

      id = R.id.field_label;
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // The label is an included layout, so its root view is handed to the label's own binding
      // class rather than stored as a plain View. This runs before item_click_target is checked,
      // so it still happens when that later lookup fails.
      SettingsLabelTextviewBinding binding_fieldLabel = SettingsLabelTextviewBinding.bind(fieldLabel);

      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemClickTarget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SettingsEditTextItemBinding((RelativeLayout) rootView, cellEditText,
          binding_fieldLabel, itemClickTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
