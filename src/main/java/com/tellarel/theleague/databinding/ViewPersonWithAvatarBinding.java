/*
 * Binds the view_person_with_avatar layout, a LinearLayout root holding a RoundedImageView and a
 * TextView, both required. inflate builds the tree and hands it to bind, which finds the two
 * children by ID in order and fails on the first one absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPersonWithAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ID profile_match_avatar rather than an ID matching this field name; likewise
   * profileText comes from profile_match_text.
   */
  @NonNull
  public final RoundedImageView profileAvatar;

  @NonNull
  public final TextView profileText;

  private ViewPersonWithAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView profileAvatar, @NonNull TextView profileText) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileText = profileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonWithAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_person_with_avatar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonWithAvatarBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The avatar is checked first, so if both children are missing the error names
      // profile_match_avatar.
      id = R.id.profile_match_avatar;
      RoundedImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_match_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups, so a root of another type with both
      // children present throws ClassCastException.
      return new ViewPersonWithAvatarBinding((LinearLayout) rootView, profileAvatar, profileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
