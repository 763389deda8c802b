/*
 * Binds the profile screen layout: a CoordinatorLayout root containing a back button, a logo, an
 * action bar title, a ProfileView and a NestedScrollView. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up the five children by id in declaration order and
 * stops at the first absent one with a NullPointerException naming it. Instances come only from
 * bind, so every public field is non-null once constructed.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.ProfileView;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * Refers to the same view as rootLayout; both come from casting rootView in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView leagueTitleLogo;

  @NonNull
  public final TextView mockActionBarTitle;

  @NonNull
  public final ProfileView profile;

  @NonNull
  public final NestedScrollView scrollView;

  private ProfileFragmentBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView backButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView leagueTitleLogo, @NonNull TextView mockActionBarTitle,
      @NonNull ProfileView profile, @NonNull NestedScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.leagueTitleLogo = leagueTitleLogo;
    this.mockActionBarTitle = mockActionBarTitle;
    this.profile = profile;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root. Attaching happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is taken by cast because the child lookups only search below rootView. A root of
      // another type throws ClassCastException here, after the back button check but before the
      // logo and later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.league_title_logo;
      ImageView leagueTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitleLogo == null) {
        break missingId;
      }

      id = R.id.mock_action_bar_title;
      TextView mockActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockActionBarTitle == null) {
        break missingId;
      }

      id = R.id.profile;
      // The lookup returns whatever view carries R.id.profile, and the assignment casts it, so a
      // view of a different class with that id fails with ClassCastException.
      ProfileView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ProfileFragmentBinding((CoordinatorLayout) rootView, backButton,
          coordinatorLayout, leagueTitleLogo, mockActionBarTitle, profile, scrollView);
    }
    // With scroll_view absent and all else present, id holds R.id.scroll_view, and the message
    // reads "Missing required view with ID:" followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
