/*
 * Binds the new_onboarding_intro_fragment layout to eleven typed fields: three buttons, a back
 * image, six text views and a checkbox. Either inflate overload inflates the layout and hands its
 * root to bind, and bind may also be called on a root inflated elsewhere. bind searches for every
 * child in a fixed order. It builds the instance only when all are present, and otherwise throws
 * for the first one absent. An instance holds view references and nothing else.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class NewOnboardingIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their layout ids; for example, facebookButton comes from
   * onboarding_new_auth_fb_button, so check the ids in bind when editing the layout.
   */
  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button linkedinButton;

  @NonNull
  public final Button smsButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView introDescription;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final TextView loginViaEmail;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView sendLinkLeft;

  @NonNull
  public final TextView sendLinkRight;

  /**
   * The view with id tos_checkbox must be an AppCompatCheckBox or a subclass, or the typed lookup
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox tosCheckbox;

  /**
   * Takes the views in the same order as the fields, and is private so every instance comes from
   * bind with all twelve references non-null.
   */
  private NewOnboardingIntroBinding(@NonNull LinearLayout rootView,
      @NonNull Button facebookButton, @NonNull Button linkedinButton, @NonNull Button smsButton,
      @NonNull ImageView backButton, @NonNull TextView introDescription,
      @NonNull TextView introTitle, @NonNull TextView loginViaEmail,
      @NonNull TextView privacyPolicyText, @NonNull TextView sendLinkLeft,
      @NonNull TextView sendLinkRight, @NonNull AppCompatCheckBox tosCheckbox) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.linkedinButton = linkedinButton;
    this.smsButton = smsButton;
    this.backButton = backButton;
    this.introDescription = introDescription;
    this.introTitle = introTitle;
    this.loginViaEmail = loginViaEmail;
    this.privacyPolicyText = privacyPolicyText;
    this.sendLinkLeft = sendLinkLeft;
    this.sendLinkRight = sendLinkRight;
    this.tosCheckbox = tosCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params fit parent; attachToParent
    // true then adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.new_onboarding_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the views are passed to the constructor, and id is updated before
    // each; if only send_me_a_link_right is absent, the first nine lookups succeed and the break
    // leaves id at R.id.send_me_a_link_right.
    missingId: {
      id = R.id.onboarding_new_auth_fb_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_auth_linkedin_button;
      Button linkedinButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedinButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_auth_sms_button;
      Button smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_intro_desc;
      TextView introDescription = ViewBindings.findChildViewById(rootView, id);
      if (introDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_new_intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_new_login_via_email;
      TextView loginViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginViaEmail == null) {
        break missingId;
      }

      id = R.id.privacy_policy_and_tos;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.send_me_a_link_left;
      TextView sendLinkLeft = ViewBindings.findChildViewById(rootView, id);
      if (sendLinkLeft == null) {
        break missingId;
      }

      id = R.id.send_me_a_link_right;
      TextView sendLinkRight = ViewBindings.findChildViewById(rootView, id);
      if (sendLinkRight == null) {
        break missingId;
      }

      id = R.id.tos_checkbox;
      AppCompatCheckBox tosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tosCheckbox == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is the last check, so a root of another type throws
      // ClassCastException even after every child was found.
      return new NewOnboardingIntroBinding((LinearLayout) rootView, facebookButton, linkedinButton,
          smsButton, backButton, introDescription, introTitle, loginViaEmail, privacyPolicyText,
          sendLinkLeft, sendLinkRight, tosCheckbox);
    }
    // Maps the id of the first absent view to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
