/*
 * Inflates or binds the settings_header_layout and keeps six required child views, plus the
 * LinearLayout root, in final fields. inflate passes the inflated root to bind. bind searches for
 * each child by id in declaration order and stops at the first missing one with a
 * NullPointerException, so callers never get a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

@SuppressWarnings("unused")
public final class SettingsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsEditHandle;

  @NonNull
  public final TextView settingsHeaderEmail;

  /**
   * Typed as AppCompatImageView, so the view under settings_header_image must be that class or a
   * subclass. The generic result of findChildViewById is cast at the assignment and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final AppCompatImageView settingsHeaderImage;

  @NonNull
  public final TextView settingsHeaderSupporterSince;

  @NonNull
  public final ImageView settingsLinkedIcon;

  @NonNull
  public final LinearLayout usernameLayout;

  private SettingsHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsEditHandle, @NonNull TextView settingsHeaderEmail,
      @NonNull AppCompatImageView settingsHeaderImage,
      @NonNull TextView settingsHeaderSupporterSince, @NonNull ImageView settingsLinkedIcon,
      @NonNull LinearLayout usernameLayout) {
    this.rootView = rootView;
    this.settingsEditHandle = settingsEditHandle;
    this.settingsHeaderEmail = settingsHeaderEmail;
    this.settingsHeaderImage = settingsHeaderImage;
    this.settingsHeaderSupporterSince = settingsHeaderSupporterSince;
    this.settingsLinkedIcon = settingsLinkedIcon;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the layout params without
    // attaching, and the result stays this layout's own root. Attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      // Setting id before each search leaves the failing id in place when a break jumps out. For
      // example, if settings_header_image is absent, the two earlier lookups succeed and the error
      // names settings_header_image.
      id = R.id.settings_edit_handle;
      ImageView settingsEditHandle = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditHandle == null) {
        break missingId;
      }

      id = R.id.settings_header_email;
      TextView settingsHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderEmail == null) {
        break missingId;
      }

      id = R.id.settings_header_image;
      AppCompatImageView settingsHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderImage == null) {
        break missingId;
      }

      id = R.id.settings_header_supporter_since;
      TextView settingsHeaderSupporterSince = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderSupporterSince == null) {
        break missingId;
      }

      id = R.id.settings_linked_icon;
      ImageView settingsLinkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinkedIcon == null) {
        break missingId;
      }

      id = R.id.username_layout;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the last check, made after all six lookups.
      return new SettingsHeaderLayoutBinding((LinearLayout) rootView, settingsEditHandle,
          settingsHeaderEmail, settingsHeaderImage, settingsHeaderSupporterSince,
          settingsLinkedIcon, usernameLayout);
    }
    // getResourceName gives the full name, e.g. "com.tellarel.theleague:id/username_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds one of the six ids searched above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
