/*
 * Exposes the views of the messages sub-tab layout: radio buttons in two RadioGroups, the
 * containers around them, and a few text views and linear layouts. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or call bind on a root they
 * inflated themselves. bind resolves fifteen child ids in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. One field, matchesRootContainer, is not
 * looked up: it is the root view itself.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class MessagesSubTabsBinding implements ViewBinding {
  /**
   * getRoot returns this object, which is also the object held in matchesRootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once in the private constructor, in the order bind
   * passes them.
   */
  @NonNull
  public final AppCompatRadioButton eventsSubTab;

  @NonNull
  public final AppCompatRadioButton expiredSubTab;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final AppCompatRadioButton friendsSubTab;

  @NonNull
  public final AppCompatRadioButton groupsSubTab;

  @NonNull
  public final AppCompatRadioButton likesYouSubTab;

  @NonNull
  public final TextView matchesSortButton;

  @NonNull
  public final AppCompatRadioButton matchesSubTab;

  @NonNull
  public final RelativeLayout matchesSubTabContainer;

  @NonNull
  public final RadioGroup matchesSubTabs;

  /**
   * This field holds the root, not a child. bind assigns the cast rootView here, so this field and
   * getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout matchesRootContainer;

  @NonNull
  public final AppCompatRadioButton prospectsSubTab;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView socialAddButton;

  @NonNull
  public final RelativeLayout socialSubTabContainer;

  @NonNull
  public final RadioGroup socialSubTabs;

  /**
   * Argument order must match the order in bind. Seven parameters share the AppCompatRadioButton
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private MessagesSubTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton eventsSubTab,
      @NonNull AppCompatRadioButton expiredSubTab, @NonNull LinearLayout filterContainer,
      @NonNull AppCompatRadioButton friendsSubTab, @NonNull AppCompatRadioButton groupsSubTab,
      @NonNull AppCompatRadioButton likesYouSubTab, @NonNull TextView matchesSortButton,
      @NonNull AppCompatRadioButton matchesSubTab, @NonNull RelativeLayout matchesSubTabContainer,
      @NonNull RadioGroup matchesSubTabs, @NonNull RelativeLayout matchesRootContainer,
      @NonNull AppCompatRadioButton prospectsSubTab, @NonNull LinearLayout searchContainer,
      @NonNull TextView socialAddButton, @NonNull RelativeLayout socialSubTabContainer,
      @NonNull RadioGroup socialSubTabs) {
    this.rootView = rootView;
    this.eventsSubTab = eventsSubTab;
    this.expiredSubTab = expiredSubTab;
    this.filterContainer = filterContainer;
    this.friendsSubTab = friendsSubTab;
    this.groupsSubTab = groupsSubTab;
    this.likesYouSubTab = likesYouSubTab;
    this.matchesSortButton = matchesSortButton;
    this.matchesSubTab = matchesSubTab;
    this.matchesSubTabContainer = matchesSubTabContainer;
    this.matchesSubTabs = matchesSubTabs;
    this.matchesRootContainer = matchesRootContainer;
    this.prospectsSubTab = prospectsSubTab;
    this.searchContainer = searchContainer;
    this.socialAddButton = socialAddButton;
    this.socialSubTabContainer = socialSubTabContainer;
    this.socialSubTabs = socialSubTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesSubTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesSubTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params and still returns the layout root, which bind expects.
    View root = inflater.inflate(R.layout.messages_sub_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesSubTabsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found.
    // Success returns from inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.events_sub_tab;
      // The lookup result is cast to the variable's declared type, so a view with this id but of
      // another class raises ClassCastException rather than coming back null.
      AppCompatRadioButton eventsSubTab = ViewBindings.findChildViewById(rootView, id);
      if (eventsSubTab == null) {
        break missingId;
      }

      id = R.id.expired_sub_tab;
      AppCompatRadioButton expiredSubTab = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubTab == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.friends_sub_tab;
      AppCompatRadioButton friendsSubTab = ViewBindings.findChildViewById(rootView, id);
      if (friendsSubTab == null) {
        break missingId;
      }

      id = R.id.groups_sub_tab;
      AppCompatRadioButton groupsSubTab = ViewBindings.findChildViewById(rootView, id);
      if (groupsSubTab == null) {
        break missingId;
      }

      id = R.id.likes_you_sub_tab;
      AppCompatRadioButton likesYouSubTab = ViewBindings.findChildViewById(rootView, id);
      if (likesYouSubTab == null) {
        break missingId;
      }

      id = R.id.matches_sort_button;
      TextView matchesSortButton = ViewBindings.findChildViewById(rootView, id);
      if (matchesSortButton == null) {
        break missingId;
      }

      id = R.id.matches_sub_tab;
      AppCompatRadioButton matchesSubTab = ViewBindings.findChildViewById(rootView, id);
      if (matchesSubTab == null) {
        break missingId;
      }

      id = R.id.matches_sub_tab_container;
      RelativeLayout matchesSubTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchesSubTabContainer == null) {
        break missingId;
      }

      id = R.id.matches_sub_tabs;
      RadioGroup matchesSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (matchesSubTabs == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, and id is left as it was because nothing
      // can be missing at this step. If the root is not a RelativeLayout, the cast throws here
      // before the remaining lookups run.
      RelativeLayout matchesRootContainer = (RelativeLayout) rootView;

      id = R.id.prospects_sub_tab;
      AppCompatRadioButton prospectsSubTab = ViewBindings.findChildViewById(rootView, id);
      if (prospectsSubTab == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.social_add_button;
      TextView socialAddButton = ViewBindings.findChildViewById(rootView, id);
      if (socialAddButton == null) {
        break missingId;
      }

      id = R.id.social_sub_tab_container;
      RelativeLayout socialSubTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialSubTabContainer == null) {
        break missingId;
      }

      id = R.id.social_sub_tabs;
      RadioGroup socialSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (socialSubTabs == null) {
        break missingId;
      }

      // rootView is cast a second time here; the root argument and matchesRootContainer refer to
      // the same object.
      return new MessagesSubTabsBinding((RelativeLayout) rootView, eventsSubTab, expiredSubTab,
          filterContainer, friendsSubTab, groupsSubTab, likesYouSubTab, matchesSortButton,
          matchesSubTab, matchesSubTabContainer, matchesSubTabs, matchesRootContainer,
          prospectsSubTab, searchContainer, socialAddButton, socialSubTabContainer, socialSubTabs);
    }
    // Example: if social_add_button is absent but every earlier lookup succeeded, id still holds
    // R.id.social_add_button, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
