/*
 * Binds the setting_details_tv_rv_layout resource: a LinearLayout root holding an included label
 * layout and a RecyclerView. bind wraps the label's root with SettingsLabelTextviewBinding.bind
 * and then looks up the list by id. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * A view binding class for the layout: <code>setting_details_tv_rv_layout.xml</code>.
 */
public final class SettingDetailsTvRvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsLabelTextviewBinding fieldLabel;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvText;

  private SettingDetailsTvRvLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsLabelTextviewBinding fieldLabel, @NonNull LinearLayout container,
      @NonNull RecyclerView rvText) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.container = container;
    this.rvText = rvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDetailsTvRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDetailsTvRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_details_tv_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDetailsTvRvLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.field_label;
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // If an inner view is missing from the included label, this call throws its own exception,
      // and rvText is never looked up.
      SettingsLabelTextviewBinding binding_fieldLabel = SettingsLabelTextviewBinding.bind(fieldLabel);

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rvText;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. The
      // container variable above already relies on the same cast.
      return new SettingDetailsTvRvLayoutBinding((LinearLayout) rootView, binding_fieldLabel,
          container, rvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
