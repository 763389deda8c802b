/*
 * Gives typed access to the email sign-in layout: its root scroll view and seven child views,
 * among them the email and password fields and the sign-in, magic-link, reset and back controls.
 * Both inflate overloads lead into bind. bind can also be given a root that was inflated
 * elsewhere. bind finds each child by ID in a fixed order and returns an instance whose references
 * are all final and non-null, or throws naming the first ID it could not find.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.tellarel.theleague.R;

public final class ActivitySignInWithEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView magicLinkButton;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final TextInputEditText signinEmail;

  @NonNull
  public final TextInputEditText signinPassword;

  @NonNull
  public final TextView signinPasswordResetButton;

  @NonNull
  public final TextView title;

  private ActivitySignInWithEmailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backButton, @NonNull TextView magicLinkButton,
      @NonNull Button signinButton, @NonNull TextInputEditText signinEmail,
      @NonNull TextInputEditText signinPassword, @NonNull TextView signinPasswordResetButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.magicLinkButton = magicLinkButton;
    this.signinButton = signinButton;
    this.signinEmail = signinEmail;
    this.signinPassword = signinPassword;
    this.signinPasswordResetButton = signinPasswordResetButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must put getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so that it
    // returns the inflated root rather than the parent; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_sign_in_with_email, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInWithEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // Lookups run in this order, so when several views are missing the error names the earliest,
    // back_button before title.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.magic_link_button;
      TextView magicLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkButton == null) {
        break missingId;
      }

      id = R.id.signin_button;
      Button signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.signin_email;
      TextInputEditText signinEmail = ViewBindings.findChildViewById(rootView, id);
      if (signinEmail == null) {
        break missingId;
      }

      id = R.id.signin_password;
      TextInputEditText signinPassword = ViewBindings.findChildViewById(rootView, id);
      if (signinPassword == null) {
        break missingId;
      }

      id = R.id.signin_password_reset_button;
      TextView signinPasswordResetButton = ViewBindings.findChildViewById(rootView, id);
      if (signinPasswordResetButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ScrollView throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySignInWithEmailBinding((ScrollView) rootView, backButton, magicLinkButton,
          signinButton, signinEmail, signinPassword, signinPasswordResetButton, title);
    }
    // id still holds the ID whose lookup failed, because each break comes right after its own
    // assignment; getResourceName expands it to a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
