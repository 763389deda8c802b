/*
 * Binds the main screen layout: a CoordinatorLayout root holding a BottomBar, a TextView tag and a
 * NoSwipeViewPager. inflate produces the view tree and hands it to bind. bind resolves each child
 * by id in a fixed order and throws on the first one absent. The resulting binding exposes the
 * same root twice, through getRoot and through coordinatorLayout.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.NoSwipeViewPager;
import com.roughike.bottombar.BottomBar;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final BottomBar bottomBar;

  /**
   * This is the same object as rootLayout; bind fills both from the cast rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView newTabTag;

  @NonNull
  public final NoSwipeViewPager pager;

  private MainActivityBinding(@NonNull CoordinatorLayout rootLayout, @NonNull BottomBar bottomBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView newTabTag,
      @NonNull NoSwipeViewPager pager) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.newTabTag = newTabTag;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root as the inflated layout itself. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.main_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById only searches
      // descendants. It throws ClassCastException if the root is some other type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookup order decides which id a failure reports: if both the tag and the pager are absent,
      // the exception names mainActivityNewTabTagTV.
      id = R.id.mainActivityNewTabTagTV;
      TextView newTabTag = ViewBindings.findChildViewById(rootView, id);
      if (newTabTag == null) {
        break missingId;
      }

      id = R.id.pager;
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new MainActivityBinding((CoordinatorLayout) rootView, bottomBar, coordinatorLayout,
          newTabTag, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
