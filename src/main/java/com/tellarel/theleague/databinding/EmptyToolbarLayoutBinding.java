/*
 * Wraps the views of the empty_toolbar_layout resource in typed fields. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each required child by id and returns a
 * binding holding all of them, or throws a NullPointerException naming the first id it could not
 * find. The root must be a CoordinatorLayout, and getRoot returns it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class EmptyToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout basicActivityMockActionBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView leagueTitleLogo;

  @NonNull
  public final TextView title;

  private EmptyToolbarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout basicActivityMockActionBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView leagueTitleLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.basicActivityMockActionBar = basicActivityMockActionBar;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.leagueTitleLogo = leagueTitleLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately below. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.empty_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in the order shown and stop at the first null, so later views are never checked
    // once one is absent.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.basic_activity_mock_action_bar;
      RelativeLayout basicActivityMockActionBar = ViewBindings.findChildViewById(rootView, id);
      if (basicActivityMockActionBar == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of any other type fails with
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.league_title_logo;
      ImageView leagueTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitleLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmptyToolbarLayoutBinding((CoordinatorLayout) rootView, backButton,
          basicActivityMockActionBar, coordinatorLayout, fragmentContainer, leagueTitleLogo, title);
    }
    // Example: if back_button exists but basic_activity_mock_action_bar does not, id holds
    // R.id.basic_activity_mock_action_bar here. The message then carries that id's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
