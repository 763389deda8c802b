/*
 * Binds the custom tab item layout, exposing a badge TextView and an icon ImageView inside a
 * RelativeLayout root. inflate builds R.layout.view_custom_tab_item detached, adds it to parent
 * when attachToParent is true, and passes it to bind. bind checks the badge before the icon, so
 * when both are absent the error names custom_badge.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ViewCustomTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customBadge;

  @NonNull
  public final ImageView customIcon;

  private ViewCustomTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customBadge, @NonNull ImageView customIcon) {
    this.rootView = rootView;
    this.customBadge = customBadge;
    this.customIcon = customIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_custom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_badge;
      TextView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      id = R.id.custom_icon;
      // The generic lookup assigns straight to ImageView, so a view of another class under
      // custom_icon fails with ClassCastException rather than the missing-id error.
      ImageView customIcon = ViewBindings.findChildViewById(rootView, id);
      if (customIcon == null) {
        break missingId;
      }

      return new ViewCustomTabItemBinding((RelativeLayout) rootView, customBadge, customIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
