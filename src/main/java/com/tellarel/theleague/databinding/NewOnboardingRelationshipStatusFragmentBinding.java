/*
 * Holds the three views of the new_onboarding_relationshipstatus_fragment layout: an ImageView and
 * two Buttons under a LinearLayout root. Inflation passes the new root to bind, which resolves the
 * back, not-single and single views in that order. It builds the holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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

public final class NewOnboardingRelationshipStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button notSingleButton;

  @NonNull
  public final Button singleButton;

  private NewOnboardingRelationshipStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull Button notSingleButton,
      @NonNull Button singleButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.notSingleButton = notSingleButton;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingRelationshipStatusFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingRelationshipStatusFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the new root instead of parent. parent still
    // supplies layout parameters, and attachment follows below only if asked.
    View root = inflater.inflate(R.layout.new_onboarding_relationshipstatus_fragment, parent, false
    );
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingRelationshipStatusFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A null lookup jumps out of this labelled block, past the return, to the throw that uses the
    // last id assigned.
    missingId: {
      id = R.id.onboarding_new_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_not_single_button;
      Button notSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (notSingleButton == null) {
        break missingId;
      }

      id = R.id.onboarding_new_single_button;
      Button singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found, so a root of
      // another type throws ClassCastException.
      return new NewOnboardingRelationshipStatusFragmentBinding((LinearLayout) rootView, backButton,
          notSingleButton, singleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
