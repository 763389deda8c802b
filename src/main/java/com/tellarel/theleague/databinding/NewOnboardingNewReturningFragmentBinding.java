/*
 * Binds the onboarding layout that offers a new-user button and a returning-user button under a
 * logo, with a LinearLayout as its root. Both inflate methods inflate the layout and pass the root
 * to bind, which finds the logo, the two buttons and the returning layout by id and then builds
 * the binding. The root is exposed twice, through getRoot and as onboardingNewReturning, and both
 * refer to the same object. Any missing id ends bind with a NullPointerException that names it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class NewOnboardingNewReturningFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * Same object as rootView, set in bind from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout onboardingNewReturning;

  @NonNull
  public final AppCompatButton onboardingNewUserButton;

  @NonNull
  public final LinearLayout onboardingReturningLayout;

  @NonNull
  public final AppCompatButton onboardingReturningUserButton;

  private NewOnboardingNewReturningFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logo, @NonNull LinearLayout onboardingNewReturning,
      @NonNull AppCompatButton onboardingNewUserButton,
      @NonNull LinearLayout onboardingReturningLayout,
      @NonNull AppCompatButton onboardingReturningUserButton) {
    this.rootView = rootView;
    this.logo = logo;
    this.onboardingNewReturning = onboardingNewReturning;
    this.onboardingNewUserButton = onboardingNewUserButton;
    this.onboardingReturningLayout = onboardingReturningLayout;
    this.onboardingReturningUserButton = onboardingReturningUserButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingNewReturningFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingNewReturningFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.new_onboarding_new_returning_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingNewReturningFragmentBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is used for this view without a lookup, so it is never reported missing, but a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout onboardingNewReturning = (LinearLayout) rootView;

      id = R.id.onboarding_new_user_button;
      AppCompatButton onboardingNewUserButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewUserButton == null) {
        break missingId;
      }

      id = R.id.onboarding_returning_layout;
      LinearLayout onboardingReturningLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReturningLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_returning_user_button;
      // If a view with this id exists but is not an AppCompatButton, the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      AppCompatButton onboardingReturningUserButton =
          ViewBindings.findChildViewById(rootView, id);
      if (onboardingReturningUserButton == null) {
        break missingId;
      }

      return new NewOnboardingNewReturningFragmentBinding((LinearLayout) rootView, logo,
          onboardingNewReturning, onboardingNewUserButton, onboardingReturningLayout,
          onboardingReturningUserButton);
    }
    // For example "com.tellarel.theleague:id/logo" when the logo view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
