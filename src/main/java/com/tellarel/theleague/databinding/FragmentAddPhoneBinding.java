/*
 * Wraps the add-phone layout so callers get typed references to its six required child views.
 * Either inflate overload builds the view tree and hands it to bind, which looks up each child by
 * id and throws as soon as one is absent, so a returned instance always holds every view. getRoot
 * returns the RelativeLayout that the layout file must have as its root.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class FragmentAddPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alreadyHaveCodeText;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final AppCompatEditText numberInput;

  @NonNull
  public final Button sendCodeButton;

  private FragmentAddPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alreadyHaveCodeText, @NonNull TextView countryCodeText,
      @NonNull TextView descriptionText, @NonNull LinearLayout numberLayout,
      @NonNull AppCompatEditText numberInput, @NonNull Button sendCodeButton) {
    this.rootView = rootView;
    this.alreadyHaveCodeText = alreadyHaveCodeText;
    this.countryCodeText = countryCodeText;
    this.descriptionText = descriptionText;
    this.numberLayout = numberLayout;
    this.numberInput = numberInput;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree is inflated with the parent's layout
    // params but stays detached; attaching happens only through addView below. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after any break the variable holds the id of the
    // first missing view, and that id names the view in the exception. The order of the lookups
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.add_phone_already_have_code;
      TextView alreadyHaveCodeText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveCodeText == null) {
        break missingId;
      }

      id = R.id.add_phone_country_code_formatted;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.add_phone_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.add_phone_number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.add_phone_number_raw;
      AppCompatEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.add_phone_send_code_button;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentAddPhoneBinding((RelativeLayout) rootView, alreadyHaveCodeText,
          countryCodeText, descriptionText, numberLayout, numberInput, sendCodeButton);
    }
    // getResourceName gives the full "package:type/entry" name, so the message shows a readable id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
