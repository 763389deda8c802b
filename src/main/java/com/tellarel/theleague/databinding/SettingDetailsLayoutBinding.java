/*
 * Holds the views of setting_details_layout, whose LinearLayout root contains a nested label
 * layout and a TextView. bind finds the field_label view and binds it through
 * SettingsLabelTextviewBinding.bind before looking up text. It then builds the holder from the
 * root, the nested binding and the text view. A missing id in this method makes bind throw a
 * NullPointerException naming it.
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

public final class SettingDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: its root is the view found under field_label.
   */
  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  /**
   * Same object as rootView, exposed again under this name.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView text;

  private SettingDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsLabelTextviewBinding fieldLabel, @NonNull LinearLayout linearLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.linearLayout = linearLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.field_label;
      // Kept as a plain View because it is only handed on to SettingsLabelTextviewBinding.bind, not stored.
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // Runs before the text lookup, so any failure in the nested bind surfaces first, even when
      // text is also missing.
      SettingsLabelTextviewBinding binding_fieldLabel = SettingsLabelTextviewBinding.bind(fieldLabel);

      // A root that is not a LinearLayout throws ClassCastException here, after the label is
      // already bound.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SettingDetailsLayoutBinding((LinearLayout) rootView, binding_fieldLabel,
          linearLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
