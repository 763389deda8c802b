/*
 * Gives typed access to a custom-event picture layout: a LinearLayout root, a hosted-by text, and
 * two images, one for the event and one for the group. bind looks up three children by ID. The
 * customEventLayout field is the root itself, so it needs no lookup. The inflate overloads end in
 * bind, and a missing child throws naming the first absent ID.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ViewCustomEventProfilePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customEventHostedBy;

  @NonNull
  public final LinearLayout customEventLayout;

  @NonNull
  public final ImageView customEventProfilePic;

  @NonNull
  public final ImageView customGroupProfilePic;

  /**
   * The parameter order differs from the field order: the event picture comes before the layout.
   * bind passes its arguments in this order, so a new call must match it.
   */
  private ViewCustomEventProfilePicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customEventHostedBy, @NonNull ImageView customEventProfilePic,
      @NonNull LinearLayout customEventLayout, @NonNull ImageView customGroupProfilePic) {
    this.rootView = rootView;
    this.customEventHostedBy = customEventHostedBy;
    this.customEventLayout = customEventLayout;
    this.customEventProfilePic = customEventProfilePic;
    this.customGroupProfilePic = customGroupProfilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEventProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomEventProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout root that bind casts.
    View root = inflater.inflate(R.layout.view_custom_event_profile_pic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomEventProfilePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.custom_event_hosted_by;
      TextView customEventHostedBy = ViewBindings.findChildViewById(rootView, id);
      if (customEventHostedBy == null) {
        break missingId;
      }

      id = R.id.custom_event_profile_pic;
      ImageView customEventProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (customEventProfilePic == null) {
        break missingId;
      }

      // The layout is the root itself, taken by cast rather than by ID, so it has no ID to report
      // and cannot trigger the missing-view break.
      LinearLayout customEventLayout = (LinearLayout) rootView;

      id = R.id.custom_group_profile_pic;
      ImageView customGroupProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (customGroupProfilePic == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through customEventLayout, so
      // getRoot() and customEventLayout are the same view.
      return new ViewCustomEventProfilePicBinding((LinearLayout) rootView, customEventHostedBy,
          customEventProfilePic, customEventLayout, customGroupProfilePic);
    }
    // id is the last ID assigned before the break; because customEventLayout sets no ID, a missing
    // group picture reports custom_group_profile_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
