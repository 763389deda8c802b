/*
 * Binds the onboarding screen layout, a CoordinatorLayout root holding a BottomBar and two
 * FrameLayout containers. inflate reads the layout and passes the root to bind, which looks up the
 * three children by ID in a fixed order. The binding is built only when all three are found. The
 * first missing child stops the lookups and raises a NullPointerException naming its ID.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.roughike.bottombar.BottomBar;

public final class NewOnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the ID onboarding_bottomBar, which differs from this field's name.
   */
  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final FrameLayout stepContainer;

  private NewOnboardingActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomBar bottomBar, @NonNull FrameLayout settingsContainer,
      @NonNull FrameLayout stepContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.settingsContainer = settingsContainer;
    this.stepContainer = stepContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOnboardingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id on the view that was not
    // found. For example, if settings_container is absent, step_container is never searched and
    // the message names settings_container.
    missingId: {
      id = R.id.onboarding_bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.step_container;
      FrameLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a CoordinatorLayout.
      return new NewOnboardingActivityBinding((CoordinatorLayout) rootView, bottomBar,
          settingsContainer, stepContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
