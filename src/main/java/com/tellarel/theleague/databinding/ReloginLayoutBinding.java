/*
 * Inflates or wraps the relogin_layout screen and exposes nine views under its LinearLayout root:
 * four TextViews, an ImageView, a nested LinearLayout and three Buttons. bind looks each one up by
 * id in a fixed order and constructs the holder only when all nine are present; otherwise it
 * throws, naming the first missing id. Both inflate overloads hand the inflated root to bind, so
 * every instance holds non-null views for its whole lifetime.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ReloginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastLoginText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout magicLinkContainer;

  /**
   * Typed as a TextView rather than a Button, so only TextView members are reachable through this
   * field.
   */
  @NonNull
  public final TextView reloginEmailButton;

  @NonNull
  public final Button reloginFacebookButton;

  @NonNull
  public final Button reloginLinkedinButton;

  @NonNull
  public final Button reloginSmsButton;

  @NonNull
  public final TextView sendMeALinkLeft;

  @NonNull
  public final TextView sendMeALinkRight;

  private ReloginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView lastLoginText,
      @NonNull ImageView logo, @NonNull LinearLayout magicLinkContainer,
      @NonNull TextView reloginEmailButton, @NonNull Button reloginFacebookButton,
      @NonNull Button reloginLinkedinButton, @NonNull Button reloginSmsButton,
      @NonNull TextView sendMeALinkLeft, @NonNull TextView sendMeALinkRight) {
    this.rootView = rootView;
    this.lastLoginText = lastLoginText;
    this.logo = logo;
    this.magicLinkContainer = magicLinkContainer;
    this.reloginEmailButton = reloginEmailButton;
    this.reloginFacebookButton = reloginFacebookButton;
    this.reloginLinkedinButton = reloginLinkedinButton;
    this.reloginSmsButton = reloginSmsButton;
    this.sendMeALinkLeft = sendMeALinkLeft;
    this.sendMeALinkRight = sendMeALinkRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root; the parent, if any, only supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.relogin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloginLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // findChildViewById walks rootView's descendants, not just its direct children, so a view
      // may sit inside a nested container such as magic_link_container and still be found; the
      // root itself is never matched.
      id = R.id.last_login_text;
      TextView lastLoginText = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.magic_link_container;
      // Declared as LinearLayout, so a view with this id of any other container type throws
      // ClassCastException at this assignment.
      LinearLayout magicLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkContainer == null) {
        break missingId;
      }

      id = R.id.relogin_email_button;
      TextView reloginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (reloginEmailButton == null) {
        break missingId;
      }

      id = R.id.relogin_facebook_button;
      Button reloginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (reloginFacebookButton == null) {
        break missingId;
      }

      id = R.id.relogin_linkedin_button;
      Button reloginLinkedinButton = ViewBindings.findChildViewById(rootView, id);
      if (reloginLinkedinButton == null) {
        break missingId;
      }

      id = R.id.relogin_sms_button;
      Button reloginSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (reloginSmsButton == null) {
        break missingId;
      }

      id = R.id.send_me_a_link_left;
      TextView sendMeALinkLeft = ViewBindings.findChildViewById(rootView, id);
      if (sendMeALinkLeft == null) {
        break missingId;
      }

      id = R.id.send_me_a_link_right;
      TextView sendMeALinkRight = ViewBindings.findChildViewById(rootView, id);
      if (sendMeALinkRight == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine lookups pass.
      return new ReloginLayoutBinding((LinearLayout) rootView, lastLoginText, logo,
          magicLinkContainer, reloginEmailButton, reloginFacebookButton, reloginLinkedinButton,
          reloginSmsButton, sendMeALinkLeft, sendMeALinkRight);
    }
    // id still holds the constant set just before the failed lookup, so the error names exactly
    // one view, e.g. package:id/relogin_sms_button when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
