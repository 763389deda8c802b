/*
 * Inflates or wraps profile_list_cell_layout and exposes its LinearLayout root twice, as rootView
 * and rootLayout. It also exposes a nested binding for the field_label view and the LinearLayout
 * with ID profiles_layout. bind resolves field_label and wraps it with
 * ProfileLabelTextViewBinding.bind, then resolves profiles_layout. Any missing ID ends in
 * NullPointerException naming it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ProfileListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileLabelTextViewBinding fieldLabel;

  @NonNull
  public final LinearLayout profilesLayout;

  /**
   * This is the same object as the root. bind fills it by casting rootView rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameter order differs from field order, with rootLayout before profilesLayout. bind passes
   * the two LinearLayouts in exactly this order, and swapping them would still compile.
   */
  private ProfileListCellBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileLabelTextViewBinding fieldLabel, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout profilesLayout) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.profilesLayout = profilesLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_list_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.field_label;
      View fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }
      // The nested bind runs before profiles_layout is checked, so any exception it throws
      // propagates before that lookup happens.
      ProfileLabelTextViewBinding binding_fieldLabel = ProfileLabelTextViewBinding.bind(fieldLabel);

      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only the children of rootView and would never match the root's own ID.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.profiles_layout;
      LinearLayout profilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilesLayout == null) {
        break missingId;
      }

      return new ProfileListCellBinding((LinearLayout) rootView, binding_fieldLabel, rootLayout,
          profilesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
