/*
 * Binds the messages screen layout to typed fields: its app bar, two tab items, the tab layout, a
 * list, a pager, a refresh container, an overlay view and a nested feature-disabled dialog
 * binding. Inflate builds the layout and passes its root to bind, which finds each required view
 * by id in a fixed order. The first id that cannot be found ends binding with an exception naming
 * that id. The root must be a CoordinatorLayout and is kept as the value returned by getRoot.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.tellarel.theleague.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagesLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * TabItem entries are looked up like any other view, so the layout must leave them findable by
   * id under the root or bind fails on matches_tab.
   */
  @NonNull
  public final TabItem matchesTab;

  /**
   * A nested binding built from the included view found under messages_feature_disabled_dialog.
   */
  @NonNull
  public final FeatureDisabledDialogBinding messagesFeatureDisabledDialog;

  @NonNull
  public final View messagesInteractionStopper;

  @NonNull
  public final RecyclerView messagesRecyclerview;

  @NonNull
  public final TabLayout messagesTabLayout;

  @NonNull
  public final TabItem socialTab;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind calls it only after all nine lookups succeed, so no field is null.
   */
  private MessagesLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TabItem matchesTab, @NonNull FeatureDisabledDialogBinding messagesFeatureDisabledDialog,
      @NonNull View messagesInteractionStopper, @NonNull RecyclerView messagesRecyclerview,
      @NonNull TabLayout messagesTabLayout, @NonNull TabItem socialTab,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appBar = appBar;
    this.matchesTab = matchesTab;
    this.messagesFeatureDisabledDialog = messagesFeatureDisabledDialog;
    this.messagesInteractionStopper = messagesInteractionStopper;
    this.messagesRecyclerview = messagesRecyclerview;
    this.messagesTabLayout = messagesTabLayout;
    this.socialTab = socialTab;
    this.swipeToRefresh = swipeToRefresh;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.messages_layout, parent, false);
    // A true flag needs a non-null parent, since the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the block so the value set just before a failed lookup survives the break.
    int id;
    // Lookups run top to bottom; the first null breaks out, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.matches_tab;
      TabItem matchesTab = ViewBindings.findChildViewById(rootView, id);
      if (matchesTab == null) {
        break missingId;
      }

      id = R.id.messages_feature_disabled_dialog;
      // Found as a plain View and then wrapped; only the wrapper is stored.
      View messagesFeatureDisabledDialog = ViewBindings.findChildViewById(rootView, id);
      if (messagesFeatureDisabledDialog == null) {
        break missingId;
      }
      // Built only after the view is known to exist.
      FeatureDisabledDialogBinding binding_messagesFeatureDisabledDialog = FeatureDisabledDialogBinding.bind(messagesFeatureDisabledDialog);

      id = R.id.messages_interaction_stopper;
      View messagesInteractionStopper = ViewBindings.findChildViewById(rootView, id);
      if (messagesInteractionStopper == null) {
        break missingId;
      }

      id = R.id.messages_recyclerview;
      RecyclerView messagesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.messages_tab_layout;
      TabLayout messagesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesTabLayout == null) {
        break missingId;
      }

      id = R.id.social_tab;
      TabItem socialTab = ViewBindings.findChildViewById(rootView, id);
      if (socialTab == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here; another root type throws ClassCastException
      // instead of the missing-view error.
      return new MessagesLayoutBinding((CoordinatorLayout) rootView, appBar, matchesTab,
          binding_messagesFeatureDisabledDialog, messagesInteractionStopper, messagesRecyclerview,
          messagesTabLayout, socialTab, swipeToRefresh, viewPager);
    }
    // Turns the numeric id left in id into its package:type/entry name for the message; for
    // example a missing view_pager is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
