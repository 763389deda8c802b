/*
 * Binds the views of the new_onboarding_settings_fragment layout to typed final fields, so callers
 * reach each settings row without repeated id lookups. A caller either inflates the layout through
 * one of the inflate overloads, both of which end in bind, or calls bind on a tree that is already
 * inflated. bind looks up each required id under the root and wraps rows that have their own
 * binding type in that nested binding. It then passes all results to the private constructor in a
 * single call. If any id is absent, no binding is built and a NullPointerException names the first
 * missing id; otherwise the object never changes, since every field is final.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

/**
 * Holds references only and attaches no listeners or values of its own, so click and switch wiring
 * is left to whoever receives the instance. Instances come only from bind, because the constructor
 * is private.
 */
public final class NewOnboardingSettingsBinding implements ViewBinding {
  /**
   * The top-level view, kept private and exposed through getRoot. bind casts the root it receives
   * to LinearLayout, so a layout whose top element is of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most sections pair a SettingsGroupHeaderBinding header with a LinearLayout container. The
   * about, account, actions, endorsements, game changers, notifications, privacy, stats and
   * support sections follow this shape, while deactivate and logout have only a container.
   */
  @NonNull
  public final SettingsGroupHeaderBinding aboutLeagueHeader;

  /**
   * SettingsClickableTextBinding rows are nested bindings over a row layout, so their inner views
   * are reached through the nested object rather than through fields of this class.
   */
  @NonNull
  public final SettingsClickableTextBinding aboutLeagueJoin;

  @NonNull
  public final LinearLayout aboutLeagueLayout;

  @NonNull
  public final SettingsClickableTextBinding aboutLeagueMission;

  @NonNull
  public final SettingsClickableTextBinding aboutLeagueTerms;

  /**
   * aboutLeagueVersion uses BlackButtonLayoutBinding, the same row type as the account fields
   * below, rather than the clickable-text type of the other about rows.
   */
  @NonNull
  public final BlackButtonLayoutBinding aboutLeagueVersion;

  /**
   * Every account row (date applied, friends, tickets, phone number, type and username) shares
   * BlackButtonLayoutBinding, so any text or click wiring for them goes through that one nested
   * type.
   */
  @NonNull
  public final BlackButtonLayoutBinding accountDateApplied;

  @NonNull
  public final BlackButtonLayoutBinding accountFriendsInLeague;

  @NonNull
  public final SettingsGroupHeaderBinding accountHeader;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final BlackButtonLayoutBinding accountLeagueTickets;

  @NonNull
  public final BlackButtonLayoutBinding accountPhonenumber;

  @NonNull
  public final BlackButtonLayoutBinding accountType;

  @NonNull
  public final BlackButtonLayoutBinding accountUsername;

  /**
   * The four action rows are clickable-text bindings and sit beside actionsHeader and
   * actionsLayout, which are declared after them because the fields run in name order.
   */
  @NonNull
  public final SettingsClickableTextBinding actionChangeCity;

  @NonNull
  public final SettingsClickableTextBinding actionEditPreferences;

  @NonNull
  public final SettingsClickableTextBinding actionEditProfile;

  @NonNull
  public final SettingsClickableTextBinding actionViewProfile;

  @NonNull
  public final SettingsGroupHeaderBinding actionsHeader;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * boostButton, extraBatchButton, memberUpsellButton, ticketsButton and the two endorsement
   * buttons use SettingsOneButtonBinding, a row type distinct from the clickable-text and
   * black-button rows.
   */
  @NonNull
  public final SettingsOneButtonBinding boostButton;

  @NonNull
  public final SettingsClickableTextBinding deactivateButton;

  /**
   * There is no deactivate header field; under that name the binding exposes only this container
   * and deactivateButton.
   */
  @NonNull
  public final LinearLayout deactivateLayout;

  @NonNull
  public final SettingsOneButtonBinding endorsementsEndorseFriendButton;

  @NonNull
  public final SettingsGroupHeaderBinding endorsementsHeader;

  /**
   * endorsementsHolder and endorsementsLayout are separate LinearLayout lookups, so both ids must
   * exist in the layout even if one sits inside the other, and bind fails if either is missing.
   */
  @NonNull
  public final LinearLayout endorsementsHolder;

  @NonNull
  public final LinearLayout endorsementsLayout;

  @NonNull
  public final SettingsOneButtonBinding endorsementsSendVipPassButton;

  /**
   * endorsementsVipPassesRemaining is a BlackButtonLayoutBinding, unlike the two one-button
   * endorsement rows beside it.
   */
  @NonNull
  public final BlackButtonLayoutBinding endorsementsVipPassesRemaining;

  @NonNull
  public final SettingsOneButtonBinding extraBatchButton;

  @NonNull
  public final SettingsGroupHeaderBinding gameChangersHeader;

  @NonNull
  public final LinearLayout gameChangersLayout;

  @NonNull
  public final SettingsClickableTextBinding logoutButton;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final SettingsOneButtonBinding memberUpsellButton;

  /**
   * mockActionBarTitle and onboardingNewBackButton are plain TextView and ImageView fields, stored
   * as found with no nested binding, so their text, image or click listener is set on the view
   * itself.
   */
  @NonNull
  public final TextView mockActionBarTitle;

  /**
   * Notification toggles use SettingsSwitchButtonLayoutBinding, while notificationsEmail in the
   * same group is a BlackButtonLayoutBinding row.
   */
  @NonNull
  public final SettingsSwitchButtonLayoutBinding notificationsConciergeMessagesSwitch;

  @NonNull
  public final BlackButtonLayoutBinding notificationsEmail;

  @NonNull
  public final SettingsSwitchButtonLayoutBinding notificationsHappyHourSwitch;

  @NonNull
  public final SettingsGroupHeaderBinding notificationsHeader;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final SettingsSwitchButtonLayoutBinding notificationsNewMatchSwitch;

  @NonNull
  public final ImageView onboardingNewBackButton;

  @NonNull
  public final SettingsGroupHeaderBinding privacyHeader;

  /**
   * The four privacy hide toggles share SettingsSwitchButtonLayoutBinding, while privacyPolicyLink
   * in the same group is a clickable-text row.
   */
  @NonNull
  public final SettingsSwitchButtonLayoutBinding privacyHideCoworkersSwitch;

  @NonNull
  public final SettingsSwitchButtonLayoutBinding privacyHideFbSwitch;

  @NonNull
  public final SettingsSwitchButtonLayoutBinding privacyHideLinkedinSwitch;

  @NonNull
  public final SettingsSwitchButtonLayoutBinding privacyHideUserEmailSwitch;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final SettingsClickableTextBinding privacyPolicyLink;

  /**
   * The stats section has only its header and container here; no stats rows are bound as fields.
   */
  @NonNull
  public final SettingsGroupHeaderBinding statsHeader;

  @NonNull
  public final LinearLayout statsLayout;

  /**
   * Apart from supportHeader and supportLayout, every support row from supportFaq through
   * supportTimeoutToggle is a SettingsClickableTextBinding.
   */
  @NonNull
  public final SettingsClickableTextBinding supportFaq;

  @NonNull
  public final SettingsClickableTextBinding supportGdprEmailData;

  @NonNull
  public final SettingsGroupHeaderBinding supportHeader;

  @NonNull
  public final SettingsClickableTextBinding supportHelpFromSupport;

  @NonNull
  public final SettingsClickableTextBinding supportInstagramLinkUnlink;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final SettingsClickableTextBinding supportManageSubscription;

  @NonNull
  public final SettingsClickableTextBinding supportRateUs;

  @NonNull
  public final SettingsClickableTextBinding supportReportBug;

  @NonNull
  public final SettingsClickableTextBinding supportRestorePurchases;

  @NonNull
  public final SettingsClickableTextBinding supportSendFeedback;

  @NonNull
  public final SettingsClickableTextBinding supportTimeoutToggle;

  @NonNull
  public final SettingsOneButtonBinding ticketsButton;

  /**
   * Takes every reference in the same order as the field declarations, which run by name after
   * rootView. The call in bind must keep exactly this order. Many neighbouring parameters share a
   * type, so swapping two of them would still compile but would store the wrong views.
   */
  private NewOnboardingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsGroupHeaderBinding aboutLeagueHeader,
      @NonNull SettingsClickableTextBinding aboutLeagueJoin,
      @NonNull LinearLayout aboutLeagueLayout,
      @NonNull SettingsClickableTextBinding aboutLeagueMission,
      @NonNull SettingsClickableTextBinding aboutLeagueTerms,
      @NonNull BlackButtonLayoutBinding aboutLeagueVersion,
      @NonNull BlackButtonLayoutBinding accountDateApplied,
      @NonNull BlackButtonLayoutBinding accountFriendsInLeague,
      @NonNull SettingsGroupHeaderBinding accountHeader, @NonNull LinearLayout accountLayout,
      @NonNull BlackButtonLayoutBinding accountLeagueTickets,
      @NonNull BlackButtonLayoutBinding accountPhonenumber,
      @NonNull BlackButtonLayoutBinding accountType,
      @NonNull BlackButtonLayoutBinding accountUsername,
      @NonNull SettingsClickableTextBinding actionChangeCity,
      @NonNull SettingsClickableTextBinding actionEditPreferences,
      @NonNull SettingsClickableTextBinding actionEditProfile,
      @NonNull SettingsClickableTextBinding actionViewProfile,
      @NonNull SettingsGroupHeaderBinding actionsHeader, @NonNull LinearLayout actionsLayout,
      @NonNull SettingsOneButtonBinding boostButton,
      @NonNull SettingsClickableTextBinding deactivateButton,
      @NonNull LinearLayout deactivateLayout,
      @NonNull SettingsOneButtonBinding endorsementsEndorseFriendButton,
      @NonNull SettingsGroupHeaderBinding endorsementsHeader,
      @NonNull LinearLayout endorsementsHolder,
      @NonNull LinearLayout endorsementsLayout,
      @NonNull SettingsOneButtonBinding endorsementsSendVipPassButton,
      @NonNull BlackButtonLayoutBinding endorsementsVipPassesRemaining,
      @NonNull SettingsOneButtonBinding extraBatchButton,
      @NonNull SettingsGroupHeaderBinding gameChangersHeader,
      @NonNull LinearLayout gameChangersLayout,
      @NonNull SettingsClickableTextBinding logoutButton, @NonNull LinearLayout logoutLayout,
      @NonNull SettingsOneButtonBinding memberUpsellButton,
      @NonNull TextView mockActionBarTitle,
      @NonNull SettingsSwitchButtonLayoutBinding notificationsConciergeMessagesSwitch,
      @NonNull BlackButtonLayoutBinding notificationsEmail,
      @NonNull SettingsSwitchButtonLayoutBinding notificationsHappyHourSwitch,
      @NonNull SettingsGroupHeaderBinding notificationsHeader,
      @NonNull LinearLayout notificationsLayout,
      @NonNull SettingsSwitchButtonLayoutBinding notificationsNewMatchSwitch,
      @NonNull ImageView onboardingNewBackButton,
      @NonNull SettingsGroupHeaderBinding privacyHeader,
      @NonNull SettingsSwitchButtonLayoutBinding privacyHideCoworkersSwitch,
      @NonNull SettingsSwitchButtonLayoutBinding privacyHideFbSwitch,
      @NonNull SettingsSwitchButtonLayoutBinding privacyHideLinkedinSwitch,
      @NonNull SettingsSwitchButtonLayoutBinding privacyHideUserEmailSwitch,
      @NonNull LinearLayout privacyLayout,
      @NonNull SettingsClickableTextBinding privacyPolicyLink,
      @NonNull SettingsGroupHeaderBinding statsHeader, @NonNull LinearLayout statsLayout,
      @NonNull SettingsClickableTextBinding supportFaq,
      @NonNull SettingsClickableTextBinding supportGdprEmailData,
      @NonNull SettingsGroupHeaderBinding supportHeader,
      @NonNull SettingsClickableTextBinding supportHelpFromSupport,
      @NonNull SettingsClickableTextBinding supportInstagramLinkUnlink,
      @NonNull LinearLayout supportLayout,
      @NonNull SettingsClickableTextBinding supportManageSubscription,
      @NonNull SettingsClickableTextBinding supportRateUs,
      @NonNull SettingsClickableTextBinding supportReportBug,
      @NonNull SettingsClickableTextBinding supportRestorePurchases,
      @NonNull SettingsClickableTextBinding supportSendFeedback,
      @NonNull SettingsClickableTextBinding supportTimeoutToggle,
      @NonNull SettingsOneButtonBinding ticketsButton) {
    // These are plain assignments that change no view, so building the binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.aboutLeagueHeader = aboutLeagueHeader;
    this.aboutLeagueJoin = aboutLeagueJoin;
    this.aboutLeagueLayout = aboutLeagueLayout;
    this.aboutLeagueMission = aboutLeagueMission;
    this.aboutLeagueTerms = aboutLeagueTerms;
    this.aboutLeagueVersion = aboutLeagueVersion;
    this.accountDateApplied = accountDateApplied;
    this.accountFriendsInLeague = accountFriendsInLeague;
    this.accountHeader = accountHeader;
    this.accountLayout = accountLayout;
    this.accountLeagueTickets = accountLeagueTickets;
    this.accountPhonenumber = accountPhonenumber;
    this.accountType = accountType;
    this.accountUsername = accountUsername;
    this.actionChangeCity = actionChangeCity;
    this.actionEditPreferences = actionEditPreferences;
    this.actionEditProfile = actionEditProfile;
    this.actionViewProfile = actionViewProfile;
    this.actionsHeader = actionsHeader;
    this.actionsLayout = actionsLayout;
    this.boostButton = boostButton;
    this.deactivateButton = deactivateButton;
    this.deactivateLayout = deactivateLayout;
    this.endorsementsEndorseFriendButton = endorsementsEndorseFriendButton;
    this.endorsementsHeader = endorsementsHeader;
    this.endorsementsHolder = endorsementsHolder;
    this.endorsementsLayout = endorsementsLayout;
    this.endorsementsSendVipPassButton = endorsementsSendVipPassButton;
    this.endorsementsVipPassesRemaining = endorsementsVipPassesRemaining;
    this.extraBatchButton = extraBatchButton;
    this.gameChangersHeader = gameChangersHeader;
    this.gameChangersLayout = gameChangersLayout;
    this.logoutButton = logoutButton;
    this.logoutLayout = logoutLayout;
    this.memberUpsellButton = memberUpsellButton;
    this.mockActionBarTitle = mockActionBarTitle;
    this.notificationsConciergeMessagesSwitch = notificationsConciergeMessagesSwitch;
    this.notificationsEmail = notificationsEmail;
    this.notificationsHappyHourSwitch = notificationsHappyHourSwitch;
    this.notificationsHeader = notificationsHeader;
    this.notificationsLayout = notificationsLayout;
    this.notificationsNewMatchSwitch = notificationsNewMatchSwitch;
    this.onboardingNewBackButton = onboardingNewBackButton;
    this.privacyHeader = privacyHeader;
    this.privacyHideCoworkersSwitch = privacyHideCoworkersSwitch;
    this.privacyHideFbSwitch = privacyHideFbSwitch;
    this.privacyHideLinkedinSwitch = privacyHideLinkedinSwitch;
    this.privacyHideUserEmailSwitch = privacyHideUserEmailSwitch;
    this.privacyLayout = privacyLayout;
    this.privacyPolicyLink = privacyPolicyLink;
    this.statsHeader = statsHeader;
    this.statsLayout = statsLayout;
    this.supportFaq = supportFaq;
    this.supportGdprEmailData = supportGdprEmailData;
    this.supportHeader = supportHeader;
    this.supportHelpFromSupport = supportHelpFromSupport;
    this.supportInstagramLinkUnlink = supportInstagramLinkUnlink;
    this.supportLayout = supportLayout;
    this.supportManageSubscription = supportManageSubscription;
    this.supportRateUs = supportRateUs;
    this.supportReportBug = supportReportBug;
    this.supportRestorePurchases = supportRestorePurchases;
    this.supportSendFeedback = supportSendFeedback;
    this.supportTimeoutToggle = supportTimeoutToggle;
    this.ticketsButton = ticketsButton;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout. After the one-argument
   * inflate this view is not yet in any hierarchy, so the caller must place it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static NewOnboardingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch of the
    // three-argument overload is never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method then
   * calls parent.addView directly.
   */
  @NonNull
  public static NewOnboardingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build LayoutParams suited to that container, and the attachment is then done
    // by hand below.
    View root = inflater.inflate(R.layout.new_onboarding_settings_fragment, parent, false);
    // addView with a single argument places the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so on a missing id the view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, as long as it contains every required id and its
   * top view is a LinearLayout; it does not inflate anything itself.
   */
  @NonNull
  public static NewOnboardingSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block with its id set.
    int id;
    // The labeled block lets each failed lookup leave with a single break instead of deep nesting.
    // Reaching its end means every lookup succeeded and the method returns from inside, so the
    // code after the block runs only on failure.
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that was not
      // found. For example, if about_league_join is absent, the first lookup succeeds, id becomes
      // R.id.about_league_join, that lookup returns null, and that id is the one reported.
      id = R.id.about_league_header;
      // findChildViewById searches the views below rootView for the id and returns null when
      // nothing matches, and that null is the only case that triggers the break.
      View aboutLeagueHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueHeader == null) {
        break missingId;
      }
      // The found view goes to the nested binding's own bind before any later id is checked, so
      // that nested call runs even if a later lookup then fails.
      SettingsGroupHeaderBinding binding_aboutLeagueHeader = SettingsGroupHeaderBinding.bind(aboutLeagueHeader);

      id = R.id.about_league_join;
      View aboutLeagueJoin = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueJoin == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_aboutLeagueJoin = SettingsClickableTextBinding.bind(aboutLeagueJoin);

      id = R.id.about_league_layout;
      // Containers are looked up straight into a LinearLayout variable. findChildViewById is
      // generic over its result type, so a view with this id of another class fails with a
      // ClassCastException here rather than with the missing-view message.
      LinearLayout aboutLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueLayout == null) {
        break missingId;
      }

      id = R.id.about_league_mission;
      View aboutLeagueMission = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueMission == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_aboutLeagueMission = SettingsClickableTextBinding.bind(aboutLeagueMission);

      id = R.id.about_league_terms;
      View aboutLeagueTerms = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueTerms == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_aboutLeagueTerms = SettingsClickableTextBinding.bind(aboutLeagueTerms);

      id = R.id.about_league_version;
      View aboutLeagueVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutLeagueVersion == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_aboutLeagueVersion = BlackButtonLayoutBinding.bind(aboutLeagueVersion);

      id = R.id.account_date_applied;
      View accountDateApplied = ViewBindings.findChildViewById(rootView, id);
      if (accountDateApplied == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountDateApplied = BlackButtonLayoutBinding.bind(accountDateApplied);

      id = R.id.account_friends_in_league;
      View accountFriendsInLeague = ViewBindings.findChildViewById(rootView, id);
      if (accountFriendsInLeague == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountFriendsInLeague = BlackButtonLayoutBinding.bind(accountFriendsInLeague);

      id = R.id.account_header;
      View accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_accountHeader = SettingsGroupHeaderBinding.bind(accountHeader);

      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_league_tickets;
      View accountLeagueTickets = ViewBindings.findChildViewById(rootView, id);
      if (accountLeagueTickets == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountLeagueTickets = BlackButtonLayoutBinding.bind(accountLeagueTickets);

      id = R.id.account_phonenumber;
      View accountPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (accountPhonenumber == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountPhonenumber = BlackButtonLayoutBinding.bind(accountPhonenumber);

      id = R.id.account_type;
      View accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountType = BlackButtonLayoutBinding.bind(accountType);

      id = R.id.account_username;
      View accountUsername = ViewBindings.findChildViewById(rootView, id);
      if (accountUsername == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_accountUsername = BlackButtonLayoutBinding.bind(accountUsername);

      id = R.id.action_change_city;
      View actionChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeCity == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_actionChangeCity = SettingsClickableTextBinding.bind(actionChangeCity);

      id = R.id.action_edit_preferences;
      View actionEditPreferences = ViewBindings.findChildViewById(rootView, id);
      if (actionEditPreferences == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_actionEditPreferences = SettingsClickableTextBinding.bind(actionEditPreferences);

      id = R.id.action_edit_profile;
      View actionEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionEditProfile == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_actionEditProfile = SettingsClickableTextBinding.bind(actionEditProfile);

      id = R.id.action_view_profile;
      View actionViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionViewProfile == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_actionViewProfile = SettingsClickableTextBinding.bind(actionViewProfile);

      id = R.id.actions_header;
      View actionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionsHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_actionsHeader = SettingsGroupHeaderBinding.bind(actionsHeader);

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // Checks keep to field-name order, so when several ids are missing only the first in this
      // sequence is reported; adding that view and binding again may then surface the next one.
      id = R.id.boost_button;
      View boostButton = ViewBindings.findChildViewById(rootView, id);
      if (boostButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_boostButton = SettingsOneButtonBinding.bind(boostButton);

      id = R.id.deactivate_button;
      View deactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (deactivateButton == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_deactivateButton = SettingsClickableTextBinding.bind(deactivateButton);

      id = R.id.deactivate_layout;
      LinearLayout deactivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deactivateLayout == null) {
        break missingId;
      }

      id = R.id.endorsements_endorse_friend_button;
      View endorsementsEndorseFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsEndorseFriendButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_endorsementsEndorseFriendButton = SettingsOneButtonBinding.bind(endorsementsEndorseFriendButton);

      id = R.id.endorsements_header;
      View endorsementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_endorsementsHeader = SettingsGroupHeaderBinding.bind(endorsementsHeader);

      id = R.id.endorsements_holder;
      LinearLayout endorsementsHolder = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsHolder == null) {
        break missingId;
      }

      id = R.id.endorsements_layout;
      LinearLayout endorsementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsLayout == null) {
        break missingId;
      }

      id = R.id.endorsements_send_vip_pass_button;
      View endorsementsSendVipPassButton = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsSendVipPassButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_endorsementsSendVipPassButton = SettingsOneButtonBinding.bind(endorsementsSendVipPassButton);

      id = R.id.endorsements_vip_passes_remaining;
      View endorsementsVipPassesRemaining = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsVipPassesRemaining == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_endorsementsVipPassesRemaining = BlackButtonLayoutBinding.bind(endorsementsVipPassesRemaining);

      id = R.id.extra_batch_button;
      View extraBatchButton = ViewBindings.findChildViewById(rootView, id);
      if (extraBatchButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_extraBatchButton = SettingsOneButtonBinding.bind(extraBatchButton);

      id = R.id.game_changers_header;
      View gameChangersHeader = ViewBindings.findChildViewById(rootView, id);
      if (gameChangersHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_gameChangersHeader = SettingsGroupHeaderBinding.bind(gameChangersHeader);

      id = R.id.game_changers_layout;
      LinearLayout gameChangersLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameChangersLayout == null) {
        break missingId;
      }

      id = R.id.logout_button;
      View logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_logoutButton = SettingsClickableTextBinding.bind(logoutButton);

      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.member_upsell_button;
      View memberUpsellButton = ViewBindings.findChildViewById(rootView, id);
      if (memberUpsellButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_memberUpsellButton = SettingsOneButtonBinding.bind(memberUpsellButton);

      id = R.id.mock_action_bar_title;
      TextView mockActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mockActionBarTitle == null) {
        break missingId;
      }

      id = R.id.notifications_concierge_messages_switch;
      View notificationsConciergeMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsConciergeMessagesSwitch == null) {
        break missingId;
      }
      // Switch rows go through the same find-then-wrap step as text rows; nothing here reads or
      // sets their checked state.
      SettingsSwitchButtonLayoutBinding binding_notificationsConciergeMessagesSwitch = SettingsSwitchButtonLayoutBinding.bind(notificationsConciergeMessagesSwitch);

      id = R.id.notifications_email;
      View notificationsEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmail == null) {
        break missingId;
      }
      BlackButtonLayoutBinding binding_notificationsEmail = BlackButtonLayoutBinding.bind(notificationsEmail);

      id = R.id.notifications_happy_hour_switch;
      View notificationsHappyHourSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHappyHourSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_notificationsHappyHourSwitch = SettingsSwitchButtonLayoutBinding.bind(notificationsHappyHourSwitch);

      id = R.id.notifications_header;
      View notificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_notificationsHeader = SettingsGroupHeaderBinding.bind(notificationsHeader);

      id = R.id.notifications_layout;
      LinearLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.notifications_new_match_switch;
      View notificationsNewMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNewMatchSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_notificationsNewMatchSwitch = SettingsSwitchButtonLayoutBinding.bind(notificationsNewMatchSwitch);

      // The back button is the only ImageView lookup; like the LinearLayout and TextView cases, it
      // is stored as found, not wrapped.
      id = R.id.onboarding_new_back_button;
      ImageView onboardingNewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewBackButton == null) {
        break missingId;
      }

      id = R.id.privacy_header;
      View privacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (privacyHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_privacyHeader = SettingsGroupHeaderBinding.bind(privacyHeader);

      id = R.id.privacy_hide_coworkers_switch;
      View privacyHideCoworkersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyHideCoworkersSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_privacyHideCoworkersSwitch = SettingsSwitchButtonLayoutBinding.bind(privacyHideCoworkersSwitch);

      id = R.id.privacy_hide_fb_switch;
      View privacyHideFbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyHideFbSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_privacyHideFbSwitch = SettingsSwitchButtonLayoutBinding.bind(privacyHideFbSwitch);

      id = R.id.privacy_hide_linkedin_switch;
      View privacyHideLinkedinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyHideLinkedinSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_privacyHideLinkedinSwitch = SettingsSwitchButtonLayoutBinding.bind(privacyHideLinkedinSwitch);

      id = R.id.privacy_hide_user_email_switch;
      View privacyHideUserEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyHideUserEmailSwitch == null) {
        break missingId;
      }
      SettingsSwitchButtonLayoutBinding binding_privacyHideUserEmailSwitch = SettingsSwitchButtonLayoutBinding.bind(privacyHideUserEmailSwitch);

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      View privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_privacyPolicyLink = SettingsClickableTextBinding.bind(privacyPolicyLink);

      id = R.id.stats_header;
      View statsHeader = ViewBindings.findChildViewById(rootView, id);
      if (statsHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_statsHeader = SettingsGroupHeaderBinding.bind(statsHeader);

      id = R.id.stats_layout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.support_faq;
      View supportFaq = ViewBindings.findChildViewById(rootView, id);
      if (supportFaq == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportFaq = SettingsClickableTextBinding.bind(supportFaq);

      id = R.id.support_gdpr_email_data;
      View supportGdprEmailData = ViewBindings.findChildViewById(rootView, id);
      if (supportGdprEmailData == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportGdprEmailData = SettingsClickableTextBinding.bind(supportGdprEmailData);

      id = R.id.support_header;
      View supportHeader = ViewBindings.findChildViewById(rootView, id);
      if (supportHeader == null) {
        break missingId;
      }
      SettingsGroupHeaderBinding binding_supportHeader = SettingsGroupHeaderBinding.bind(supportHeader);

      id = R.id.support_help_from_support;
      View supportHelpFromSupport = ViewBindings.findChildViewById(rootView, id);
      if (supportHelpFromSupport == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportHelpFromSupport = SettingsClickableTextBinding.bind(supportHelpFromSupport);

      id = R.id.support_instagram_link_unlink;
      View supportInstagramLinkUnlink = ViewBindings.findChildViewById(rootView, id);
      if (supportInstagramLinkUnlink == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportInstagramLinkUnlink = SettingsClickableTextBinding.bind(supportInstagramLinkUnlink);

      id = R.id.support_layout;
      LinearLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.support_manage_subscription;
      View supportManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (supportManageSubscription == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportManageSubscription = SettingsClickableTextBinding.bind(supportManageSubscription);

      id = R.id.support_rate_us;
      View supportRateUs = ViewBindings.findChildViewById(rootView, id);
      if (supportRateUs == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportRateUs = SettingsClickableTextBinding.bind(supportRateUs);

      id = R.id.support_report_bug;
      View supportReportBug = ViewBindings.findChildViewById(rootView, id);
      if (supportReportBug == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportReportBug = SettingsClickableTextBinding.bind(supportReportBug);

      id = R.id.support_restore_purchases;
      View supportRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (supportRestorePurchases == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportRestorePurchases = SettingsClickableTextBinding.bind(supportRestorePurchases);

      id = R.id.support_send_feedback;
      View supportSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (supportSendFeedback == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportSendFeedback = SettingsClickableTextBinding.bind(supportSendFeedback);

      id = R.id.support_timeout_toggle;
      View supportTimeoutToggle = ViewBindings.findChildViewById(rootView, id);
      if (supportTimeoutToggle == null) {
        break missingId;
      }
      SettingsClickableTextBinding binding_supportTimeoutToggle = SettingsClickableTextBinding.bind(supportTimeoutToggle);

      // tickets_button is the last required id, and once it is found every local the constructor
      // needs has been set.
      id = R.id.tickets_button;
      View ticketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButton == null) {
        break missingId;
      }
      SettingsOneButtonBinding binding_ticketsButton = SettingsOneButtonBinding.bind(ticketsButton);

      // The cast is the only check on the root itself. rootView is never looked up by id, so its
      // own id plays no part in binding.
      return new NewOnboardingSettingsBinding((LinearLayout) rootView, binding_aboutLeagueHeader,
          binding_aboutLeagueJoin, aboutLeagueLayout, binding_aboutLeagueMission,
          binding_aboutLeagueTerms, binding_aboutLeagueVersion, binding_accountDateApplied,
          binding_accountFriendsInLeague, binding_accountHeader, accountLayout,
          binding_accountLeagueTickets, binding_accountPhonenumber, binding_accountType,
          binding_accountUsername, binding_actionChangeCity, binding_actionEditPreferences,
          binding_actionEditProfile, binding_actionViewProfile, binding_actionsHeader,
          actionsLayout, binding_boostButton, binding_deactivateButton, deactivateLayout,
          binding_endorsementsEndorseFriendButton, binding_endorsementsHeader, endorsementsHolder,
          endorsementsLayout, binding_endorsementsSendVipPassButton,
          binding_endorsementsVipPassesRemaining, binding_extraBatchButton, binding_gameChangersHeader,
          gameChangersLayout, binding_logoutButton, logoutLayout, binding_memberUpsellButton,
          mockActionBarTitle, binding_notificationsConciergeMessagesSwitch,
          binding_notificationsEmail, binding_notificationsHappyHourSwitch, binding_notificationsHeader,
          notificationsLayout, binding_notificationsNewMatchSwitch, onboardingNewBackButton,
          binding_privacyHeader, binding_privacyHideCoworkersSwitch, binding_privacyHideFbSwitch,
          binding_privacyHideLinkedinSwitch, binding_privacyHideUserEmailSwitch, privacyLayout,
          binding_privacyPolicyLink, binding_statsHeader, statsLayout, binding_supportFaq,
          binding_supportGdprEmailData, binding_supportHeader, binding_supportHelpFromSupport,
          binding_supportInstagramLinkUnlink, supportLayout, binding_supportManageSubscription,
          binding_supportRateUs, binding_supportReportBug, binding_supportRestorePurchases,
          binding_supportSendFeedback, binding_supportTimeoutToggle, binding_ticketsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name, a
    // string of the form package:type/entry such as one ending in id/about_league_join, so the
    // message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view and no partial binding is returned. bind is
    // static and caches nothing, so calling it again on a corrected tree starts from the first id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
