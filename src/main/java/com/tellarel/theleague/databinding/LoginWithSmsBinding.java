/*
 * Binds the SMS login layout: a LinearLayout root holding a login button and a logo. inflate
 * builds R.layout.login_with_sms without attaching it, optionally adds it to parent, then calls
 * bind. bind looks up the button first and the logo second, and throws a NullPointerException
 * naming whichever is first absent, so a returned binding never holds a null view.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class LoginWithSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginWithSmsButton;

  @NonNull
  public final ImageView logo;

  private LoginWithSmsBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginWithSmsButton, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.loginWithSmsButton = loginWithSmsButton;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent's layout parameters; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_with_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithSmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.login_with_sms_button;
      Button loginWithSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithSmsButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even after both
      // children were found.
      return new LoginWithSmsBinding((LinearLayout) rootView, loginWithSmsButton, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
