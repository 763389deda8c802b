/*
 * Binds the infosheet_bullet_layout, a LinearLayout holding a circular image and a text view, to
 * typed fields. The inflate overloads inflate that layout and call bind, which checks for the
 * image, then the text, and throws naming whichever is missing first.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class InfosheetBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id image, and titleText under id text; the field names differ from those ids.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView titleText;

  private InfosheetBulletBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView profileImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfosheetBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfosheetBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infosheet_bullet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfosheetBulletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Reached only after image was found, so a message naming text means the image was present.
      id = R.id.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InfosheetBulletBinding((LinearLayout) rootView, profileImage, titleText);
    }
    // getResourceName expands the last id tried into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
