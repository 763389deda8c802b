/*
 * Inflates or wraps the fragment_verify_phone layout and exposes its RelativeLayout root plus five
 * children: the code entry field, the "sent to" text, a LinearLayout container, the resend
 * TextView and the verify Button. The one-argument inflate passes no parent. The three-argument
 * inflate inflates the layout, attaches it if asked, then calls bind. bind looks up the five IDs
 * in a fixed order and either builds the instance from all of them or throws for the first one not
 * found, so the public fields are never null.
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

/**
 * Instances only hold references: every field is final, set once by the private constructor, and
 * only bind calls that constructor.
 */
public final class FragmentVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText verifyPhoneCode;

  @NonNull
  public final TextView verifyPhoneCodeSentToText;

  @NonNull
  public final LinearLayout verifyPhoneLayout;

  @NonNull
  public final TextView verifyPhoneResendButton;

  @NonNull
  public final Button verifyPhoneVerifyButton;

  private FragmentVerifyPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText verifyPhoneCode, @NonNull TextView verifyPhoneCodeSentToText,
      @NonNull LinearLayout verifyPhoneLayout, @NonNull TextView verifyPhoneResendButton,
      @NonNull Button verifyPhoneVerifyButton) {
    this.rootView = rootView;
    this.verifyPhoneCode = verifyPhoneCode;
    this.verifyPhoneCodeSentToText = verifyPhoneCodeSentToText;
    this.verifyPhoneLayout = verifyPhoneLayout;
    this.verifyPhoneResendButton = verifyPhoneResendButton;
    this.verifyPhoneVerifyButton = verifyPhoneVerifyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching happens separately below, so the same root reaches bind whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.verify_phone_code;
      // The generic result is cast on assignment. A view with this ID but of an unrelated class
      // therefore throws ClassCastException here instead of producing null.
      AppCompatEditText verifyPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneCode == null) {
        break missingId;
      }

      id = R.id.verify_phone_code_sent_to_text;
      TextView verifyPhoneCodeSentToText = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneCodeSentToText == null) {
        break missingId;
      }

      id = R.id.verify_phone_layout;
      LinearLayout verifyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneLayout == null) {
        break missingId;
      }

      id = R.id.verify_phone_resend_button;
      TextView verifyPhoneResendButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneResendButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_verify_button;
      Button verifyPhoneVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneVerifyButton == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The cast requires the inflated root to
      // be a RelativeLayout.
      return new FragmentVerifyPhoneBinding((RelativeLayout) rootView, verifyPhoneCode,
          verifyPhoneCodeSentToText, verifyPhoneLayout, verifyPhoneResendButton,
          verifyPhoneVerifyButton);
    }
    // id still holds the last ID assigned before the break. For example, if the code field and the
    // sent-to text are found but verify_phone_layout is not, the message names
    // verify_phone_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
