/*
 * Gives typed access to a settings row layout: a RelativeLayout root with a label text view, a
 * nested label layout and a LinearLayout click target. bind looks the children up in order. The
 * nested label is found as a plain view and handed to SettingsLabelTextviewBinding.bind, so the
 * fieldLabel field holds that nested binding rather than a view. A child missing at this level
 * throws naming its ID. The inflate overloads end in the same bind.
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

public final class SettingsFieldItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellLabel;

  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  @NonNull
  public final LinearLayout itemClickTarget;

  private SettingsFieldItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cellLabel,
      @NonNull SettingsLabelTextviewBinding fieldLabel, @NonNull LinearLayout itemClickTarget) {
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
  public static SettingsFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root; attachment, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.settings_field_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFieldItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.cell_label;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.field_label;
      // Typed as a plain View because it serves only as the root handed to the nested binding.
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // The nested label gets its own binding. A view missing inside it throws from
      // SettingsLabelTextviewBinding.bind, not from this method.
      SettingsLabelTextviewBinding binding_fieldLabel = SettingsLabelTextviewBinding.bind(fieldLabel);

      // id is reassigned before this lookup so that a missing item_click_target reports its own ID
      // and not field_label's.
      id = R.id.item_click_target;
      LinearLayout itemClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemClickTarget == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups and
      // the nested bind have succeeded.
      return new SettingsFieldItemBinding((RelativeLayout) rootView, cellLabel,
          binding_fieldLabel, itemClickTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
