/*
 * Wraps view_icon_with_bottom_badge, a RelativeLayout root with an icon ImageView and two badge
 * TextViews. inflate builds the tree and hands its root to bind, which finds custom_badge,
 * custom_badge_max and custom_icon in that order. It either returns a holder with all three or
 * throws naming the first absent one.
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

public final class ViewIconWithBottomBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customBadge;

  @NonNull
  public final TextView customBadgeMax;

  @NonNull
  public final ImageView customIcon;

  private ViewIconWithBottomBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customBadge, @NonNull TextView customBadgeMax,
      @NonNull ImageView customIcon) {
    this.rootView = rootView;
    this.customBadge = customBadge;
    this.customBadgeMax = customBadgeMax;
    this.customIcon = customIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconWithBottomBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes from the XML are dropped and the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconWithBottomBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_with_bottom_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconWithBottomBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block exits at the first null lookup with id left at that view's id. For
    // example, if custom_badge exists but custom_badge_max does not, the message names
    // custom_badge_max and custom_icon is never searched.
    missingId: {
      id = R.id.custom_badge;
      TextView customBadge = ViewBindings.findChildViewById(rootView, id);
      if (customBadge == null) {
        break missingId;
      }

      id = R.id.custom_badge_max;
      TextView customBadgeMax = ViewBindings.findChildViewById(rootView, id);
      if (customBadgeMax == null) {
        break missingId;
      }

      id = R.id.custom_icon;
      ImageView customIcon = ViewBindings.findChildViewById(rootView, id);
      if (customIcon == null) {
        break missingId;
      }

      // The root cast assumes this layout's RelativeLayout; a different root class throws
      // ClassCastException.
      return new ViewIconWithBottomBadgeBinding((RelativeLayout) rootView, customBadge,
          customBadgeMax, customIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
