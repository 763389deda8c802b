/*
 * Hosts the main screen: a four-tab bottom bar drives a non-swiping view pager whose pages come
 * from MainPagerAdapter, and the chosen tab is saved in SpeedDateSettings so it survives restarts.
 * Each tab change goes through onTabSelected, which lets the profile tab's fragment veto leaving,
 * logs the switch, moves the pager and refreshes the new page. EventBus events switch tabs, show
 * or hide the bar and update the messages badge. Launch intents open chats or video dates, and
 * onboarding prompts are chained: each prompt's dismissal or result calls checkOnboardingFlow
 * again.
 */
package com.tellarel.theleague.activities.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.VersionGate;
import com.tellarel.theleague.activities.chat.ChatNavigator;
import com.tellarel.theleague.activities.matchvideodate.MatchVideoDateActivity;
import com.tellarel.theleague.activities.policyprompt.PolicyPromptActivity;
import com.tellarel.theleague.activities.policyprompt.PolicyPromptTypes;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.eventbus.BooleanFlagEvent;
import com.tellarel.theleague.eventbus.HappyHourEvent;
import com.tellarel.theleague.eventbus.IntegerEvent;
import com.tellarel.theleague.eventbus.GoToEditProfile;
import com.tellarel.theleague.eventbus.ProgressEvent;
import com.tellarel.theleague.eventbus.SyncEndEvent;
import com.tellarel.theleague.eventbus.SyncStartEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.SpeedDateSettings;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.util.social.FacebookLoginHelper;
import com.tellarel.theleague.views.NoSwipeViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class MainActivity extends MainActivityHiltBase {

    public static String    EXTRA_SHOULD_OPEN_MESSAGE   = "SHOULD_OPEN_MESSAGE";

    public static String    EXTRA_PERSON_ID             = "PERSON_ID";
    public static String    EXTRA_EVENT_ID              = "EVENT_ID";
    public static String    EXTRA_STARTING_TAB_INDEX    = "STARTING_TAB_INDEX";
    public static final int REQUEST_CODE_MESSAGES_TAB = 101;

    /**
     * Pager positions follow tabIndexForId: home 0, messages 1, settings 2, profile 3.
     */
    private int messagesTabIndex = 1;
    private int speedDateTabIndex = 3;

    private MainPagerAdapter pagerAdapter;
    private NoSwipeViewPager viewPager;
    private TextView newTabTagView;
    /**
     * Registered in onCreate before checkOnboardingFlow runs, because that flow may launch it
     * straight away.
     */
    private ActivityResultLauncher<Intent> policyPromptLauncher;

    private BottomBar bottomBar;

    private static String LOG_SCREEN_NAME = "main.main";
    private static String LOG_EVENT_SWITCHED_TAB = "switchedMainTab";

////////////////////////////////////////////////////////////////////////////
//
//    Selecting a tab
//
////////////////////////////////////////////////////////////////////////////

    private void selectTab(int index) {
        // Goes through the bottom bar, not the pager, so the bar's listener runs onTabSelected and
        // the pager follows.
        bottomBar.selectTabAtPosition(index);
    }

    /*
        Shows at most one prompt: the push notification prompt first,
        then the policy prompt, then the Facebook re-login prompt.
     */


    private void checkOnboardingFlow() {

        // Trace: with notifications off and the flag unset, the push prompt shows and the flag is
        // set below; its dismissal calls back here, the flag now skips this branch, and the policy
        // prompt or the Facebook check follows.
        if (!AppHelper.isNotificationsEnabled() && SpeedDateSettings.instance.hasCheckedPushNotifications() == false) {
            showPushNotificationPrompt(false);
        } else if (needsPolicyPrompt()) {
            launchPolicyPrompt();
        } else {
            maybeShowFacebookReauthPrompt();
        }

        // Set even when no push prompt was shown, so that prompt is offered at most once.
        SpeedDateSettings.instance.setHasCheckedPushNotifications(true);

    }

    /**
     * Serves as both the select and the reselect listener.
     */
    private void onTabSelected(@IdRes int tabId) {
        int selectedTabIndex = tabIndexForId(tabId);

        SpeedDateSettings settings = SpeedDateSettings.instance;
        int prevSelectedTab = settings.lastTabSelected();

        if (tabId == R.id.tab_profile && !settings.leagueLiveNewTag()) {
            settings.setLeagueLiveNewTag(true);
            newTabTagView.setVisibility(View.GONE);
        }

        if (selectedTabIndex != prevSelectedTab) {
            try {
                // Only the fragment at position 3 may veto leaving. If it refuses, the profile tab
                // is reselected after 300 ms and nothing is saved; because lastTabSelected still
                // holds 3, that reselection skips this check.
                if (prevSelectedTab == 3) {
                    TabSelectionListener fragmentInterface = (TabSelectionListener) pagerAdapter.getFragmentAt(prevSelectedTab);
                    if (!fragmentInterface.shouldSelectTab(selectedTabIndex)) {
                        // Don't allow this selection
                        bottomBar.postDelayed(() -> {
                            selectProfileTab();
                        }, 300);
                        return;
                    }
                }

            } catch (Exception e) {
                // A fragment that is missing or not a TabSelectionListener throws here; the
                // exception is logged and the switch goes ahead.
                Timber.e("fragmentInterface not supported2");
            }

            // Logged only for a real change; reselecting the current tab skips it.
            LeagueApp.analyticsLogger.logEvent(new AppEvent(LOG_SCREEN_NAME, LOG_EVENT_SWITCHED_TAB, String.valueOf(selectedTabIndex)));
        }

        settings.setLastTabSelected(selectedTabIndex);

        // false switches pages without the slide animation.
        viewPager.setCurrentItem(selectedTabIndex, false);

        try {
            TabSelectionListener fragmentInterface = (TabSelectionListener) pagerAdapter.getFragmentAt(selectedTabIndex);
            fragmentInterface.refresh();
        } catch (Exception e) {
            // Failures are also sent to Crashlytics, unlike the veto check above.
            Timber.e("MainActivity.selectTab fragmentInterface not supported");
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("MainActivity.selectTab fragmentInterface not supported"));
        }
    }

    private void updateMessageBadge(int howMany) {
        try {
            BottomBarTab messageTab = bottomBar.getTabWithId(R.id.tab_messages);
            // A count of zero removes the badge instead of showing 0.
            if (howMany == 0) {
                messageTab.removeBadge();
            } else {
                messageTab.setBadgeCount(howMany);
            }
        } catch (Exception e) {
            Timber.e(e, "Could not setBadge");
        }
    }

    private void setupBottomBar(int fallbackIndex) {
        // Change the Waitlist/Scout Tab
        BottomBarTab tab = bottomBar.getTabWithId(R.id.tab_home);
        String title = "Waitlist";
        // Only users in the league get the Scout icon and title; every other state, or no current
        // user, shows Waitlist.
        if (CurrentSession.getCurrentUser() != null && CurrentSession.getCurrentUser().userState == UserState.InLeague) {
            tab.updateIcon(R.drawable.ic_tab_scout_2);
            title = "Scout";
        } else {
            tab.updateIcon(R.drawable.ic_tab_waiting_2);
        }
        tab.updateTitle(title);

        // Listeners are attached before the initial selection, so that selection goes through
        // onTabSelected too.
        bottomBar.setOnTabSelectListener(this::onTabSelected);
        bottomBar.setOnTabReselectListener(this::onTabSelected);

        int howManyTabs = bottomBar.getTabCount();
        int tabIndex;
        // An index past the last tab falls back to the last one: with 4 tabs, a fallback of 5
        // selects 3.
        if (howManyTabs <= fallbackIndex) {
            tabIndex = bottomBar.getTabCount() - 1;
        } else {
            tabIndex = fallbackIndex;
        }

        bottomBar.selectTabAtPosition(tabIndex);

        boolean leagueLiveNewTagSeen = SpeedDateSettings.instance.leagueLiveNewTag();
        if (!leagueLiveNewTagSeen) {
            // On tablets, offset the tag from the right edge
            if (getResources().getBoolean(R.bool.isTablet)) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) newTabTagView.getLayoutParams();
                // 370 dp converted to pixels, for example 740 px at a density of 2.0.
                layoutParams.rightMargin = (int) (370.0f * getResources().getDisplayMetrics().density);
                newTabTagView.setLayoutParams(layoutParams);
            }

            LinearLayout tabView = (LinearLayout) bottomBar.getTabWithId(R.id.tab_profile);
            // Aligns the tag horizontally with the profile tab.
            newTabTagView.setLeft(tabView.getLeft());
            newTabTagView.setVisibility(View.VISIBLE);
        }
    }

////////////////////////////////////////////////////////////////////////////
//
//    REQUIRED APPROVALS FROM USER
//
////////////////////////////////////////////////////////////////////////////

    private boolean needsPolicyPrompt() {
        PolicyPromptTypes.PolicyType requiredPolicyType = getRequiredPolicyType();
        // Needs both the global mandatory-EULA switch and at least one outstanding policy.
        if (CurrentSession.getGlobalSettings().isMandatoryEULAFlowEnabled && requiredPolicyType != null) {
            return true;
        }
        return false;
    }

    private void launchPolicyPrompt() {
        Intent intent = new Intent(this, PolicyPromptActivity.class);
        // The policy type goes in the "type" extra; onPolicyPromptResult gets the outcome.
        intent.putExtra("type", getRequiredPolicyType());
        intent.putExtra("isOptIn", true);
        policyPromptLauncher.launch(intent);
    }


    private void maybeShowFacebookReauthPrompt() {
        Person currentUser = CurrentSession.getCurrentUser();
        // Skipped while the user must re-authenticate by email, so at most one re-login demand
        // shows at a time.
        if (!currentUser.needsLeagueEmailReauth() && currentUser.needsFacebookReauth()) {
            SpeedDateSettings settings = SpeedDateSettings.instance;
            long lastWarnTime = settings.lastWarnTimeFacebook();
            long frequency = CurrentSession.getGlobalSettings().facebook_warning_frequency_in_milliseconds.intValue();
            // Due once the interval has passed: a last warning at 1,000,000 ms and a frequency of
            // 86,400,000 ms make it due at 87,400,000 ms.
            if (isReauthPromptDue(lastWarnTime, frequency)) {
                LeagueApp.showDialog(PromptDialogs.createPromptWithStringCallback(
                        this,
                        "Facebook Login Expired",
                        "Your Facebook login has expired, which prevents us from refreshing your Facebook profile. This means any new Facebook friends you make will not be blocked from seeing you. You will need to log in again with Facebook to re-enable.",
                        "Log In Again",
                        "Cancel",
                        MainActivity::onReauthRequested
                ));
                // Stamped when the dialog is shown, not when it is answered, so cancelling still
                // waits a full interval.
                settings.setLastWarnTimeFacebook(System.currentTimeMillis());
            }
        }
    }

    @Nullable
    private PolicyPromptTypes.PolicyType getRequiredPolicyType() {
        Person user = CurrentSession.getCurrentUser();

        // When both are required a single EULA prompt covers them.
        if (user.isTermsOfServiceRequired() && user.isPrivacyPolicyRequired()) {
            return PolicyPromptTypes.PolicyType.EULA;
        }

        if (user.isTermsOfServiceRequired()) {
            return PolicyPromptTypes.PolicyType.TermsOfService;
        }

        if (user.isPrivacyPolicyRequired()) {
            return PolicyPromptTypes.PolicyType.PrivacyPolicy;
        }
        return null;
    }

////////////////////////////////////////////////////////////////////////////
//
//    HELPERS
//
////////////////////////////////////////////////////////////////////////////

    private int tabIndexForId(int tabId) {
        // An unknown id maps to 0, the home tab.
        int index = 0;
        if (tabId == R.id.tab_home) {
            index = 0;
        } else if (tabId == R.id.tab_messages) {
            index = 1;
        } else if (tabId == R.id.tab_settings) {
            index = 2;
        } else if (tabId == R.id.tab_profile) {
            index = 3;
        }

        return index;
    }

    private boolean isReauthPromptDue(long lastWarnTime, long frequency) {
        return System.currentTimeMillis() >= lastWarnTime + frequency;
    }

    /**
     * The callback ignores its string argument and always sends the user to login.
     */
    private static void onReauthRequested(String reason) {
        LeagueApp.bounceToLogin();
    }

////////////////////////////////////////////////////////////////////////////
//
//    CALLBACKS
//
////////////////////////////////////////////////////////////////////////////

    private void onPolicyPromptResult(ActivityResult result) {
        // The result code is ignored; the flow re-checks the user's policy flags itself.
        checkOnboardingFlow();
    }

    private void onLivePushDismissed(DialogInterface dialogInterface) {
        checkOnboardingFlow();
    }

    private void onConciergePushDismissed(DialogInterface dialogInterface) {
        checkOnboardingFlow();
    }

    /**
     *  Selects the profile tab.
     */
    private void selectProfileTab() {
        bottomBar.selectTabAtPosition(3);
    }

////////////////////////////////////////////////////////////////////////////
//
//    PUBLIC METHODS
//
////////////////////////////////////////////////////////////////////////////

    public void showPushNotificationPrompt(boolean isLiveAndroid) {
        // Both variants continue the onboarding chain when dismissed; only the strings differ.
        String title;
        String reason;
        DialogInterface.OnDismissListener listener;
        if (isLiveAndroid) {
            title = getString(R.string.push_notification_title_live);
            reason = getString(R.string.push_notification_reason_live);
            listener = this::onLivePushDismissed;
        } else {
            title = getString(R.string.push_notification_title_concierge);
            reason = getString(R.string.push_notification_reason_concierge);
            listener = this::onConciergePushDismissed;
        }
        PromptDialogs.showSettingsPrompt(this, title, reason, listener);
    }

    public void switchToTab(int index) {
        // Saved before the delayed selection, so when onTabSelected runs it sees no change: no
        // veto check and no analytics event.
        SpeedDateSettings.instance.setLastTabSelected(index);

        // "Delay" in ms
        bottomBar.postDelayed(() -> { selectTab(index); }, 300);

        try {
            // Refreshes at once; onTabSelected refreshes the page again when the delayed selection
            // lands.
            TabSelectionListener fragmentInterface = (TabSelectionListener) pagerAdapter.getFragmentAt(index);
            fragmentInterface.refresh();
        } catch (Exception e) {
            Timber.e(e, "fragmentInterface not supported3");
        }
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageNotificationCountChanged(ProgressEvent event) {
        // The event's level is used as the unread count for the badge.
        updateMessageBadge(event.level);
    }

    /**
     * Selects a tab inside the messages fragment, if that fragment exists.
     */
    public void refreshTabCount(int count) {
        // Null until the pager has created that page, or after the adapter has destroyed it.
        MessagesFragment messagesFragment = (MessagesFragment) pagerAdapter.getFragmentAt(messagesTabIndex);
        if (messagesFragment == null) { return; }
        messagesFragment.selectTab(count);
    }

////////////////////////////////////////////////////////////////////////////
//
//    ACTIVITY METHODS
//
////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a request made with this code lands on the messages tab.
        if (requestCode == REQUEST_CODE_MESSAGES_TAB) {
            bottomBar.selectTabAtPosition(1);
        }
        // Every result is also forwarded, so the Facebook login flow can finish.
        FacebookLoginHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mark signup as completed
        SpeedDateSettings.instance.setUserCompletedSignup(true);

        // When this redirects, it returns before the layout, views and EventBus registration are
        // set up.
        if (this.redirectToLoginIfNeeded()) {
            return;
        }

        setContentView(R.layout.main_activity_layout);

        this.bottomBar = (BottomBar) findViewById(R.id.bottomBar);

        this.newTabTagView = (TextView) findViewById(R.id.mainActivityNewTabTagTV);
        this.viewPager = (NoSwipeViewPager) findViewById(R.id.pager);
        // A limit of 4 with 4 pages keeps every created page alive, so getFragmentAt can reach
        // other tabs.
        this.viewPager.setOffscreenPageLimit(4);

        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) this.viewPager.getLayoutParams();

        // During maintenance or on an unsupported version the bar is hidden and the pager gets no
        // bottom margin; the adapter then shows only LockedFragment or LegacyHomeFragment.
        if (SpeedDateSettings.instance.isUnderMaintenance() || !VersionGate.instance.isVersionSupported()) {
            bottomBar.setVisibility(View.GONE);
            marginParams.setMargins(0, 0, 0, 0);
        } else {
            // setMargins takes pixels, so this leaves 60 px below the pager for the bottom bar.
            marginParams.setMargins(0, 0, 0, 60);
        }

        this.viewPager.setLayoutParams(marginParams);

        this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);

        // Start on the tab from the intent, falling back to the last selected one
        SpeedDateSettings settings = SpeedDateSettings.instance;
        int savedInitialTabIndex = settings.lastTabSelected();
        // The intent's tab wins; without the extra, the saved tab is used.
        int destinationTab = getIntent().getIntExtra(EXTRA_STARTING_TAB_INDEX, settings.lastTabSelected());
        if (destinationTab != savedInitialTabIndex) {
            // moving to a new tab. save off
            settings.setLastTabSelected(destinationTab);
        }

        // Handle the deep link stuff
        handleLaunchIntent(getIntent());
        setupBottomBar(destinationTab);

        // Registered only after the views and adapter exist, because the handlers touch them.
        EventBus.getDefault().register(this);

        LeagueApp.initBilling("MainActivity", null);

        policyPromptLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPolicyPromptResult);

        checkOnboardingFlow();
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GoToEditProfile event) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onGoToMessagesTab(SyncStartEvent event) {
        // Opens the messages tab and selects the messages fragment's first tab.
        bottomBar.selectTabAtPosition(messagesTabIndex);
        refreshTabCount(0);
    }

    @Subscribe
    public void onGoToSpeedDateTab(SyncEndEvent event) {
        bottomBar.selectTabAtPosition(speedDateTabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHappyHourNotificationEvent(HappyHourEvent event) {
        try {
            int tabIndex = SpeedDateSettings.instance.lastTabSelected();
            // Acts only when home is not already the saved tab.
            if (tabIndex != 0) {
                bottomBar.selectTabAtPosition(0);
                bottomBar.show();
            }
        } catch (Exception e) {
            Timber.e("Problem showing Happy Hour popup");
        }
    }

    @Subscribe
    public void onMainActivityRefreshRequired(IntegerEvent event) {
        // getItemPosition returns POSITION_NONE, so every page is rebuilt and the adapter
        // reconsults the user's state.
        this.pagerAdapter.notifyDataSetChanged();
        int index = SpeedDateSettings.instance.lastTabSelected();
        // A null value keeps the last saved tab.
        if (event.value != null) {
            index = event.value;
        }

        bottomBar.selectTabAtPosition(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to a running activity get the same deep-link handling as the launch
        // intent.
        handleLaunchIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        bottomBar.show();
    }

    @Subscribe
    public void onShowBottomNavBar(BooleanFlagEvent event) {
        if (event.flag) {
            bottomBar.show();
        } else {
            bottomBar.hide();
        }
    }

    public int getCurrentTabPosition() {
        return bottomBar.getCurrentTabPosition();
    }

    public void handleLaunchIntent(Intent intent) {
        // Only intents flagged to open a message are handled; other intents change nothing.
        if (!intent.getBooleanExtra(EXTRA_SHOULD_OPEN_MESSAGE, false)) {
            return;
        }

        bottomBar.selectTabAtPosition(messagesTabIndex);

        String personId = intent.getStringExtra(EXTRA_PERSON_ID);
        String eventId = intent.getStringExtra(EXTRA_EVENT_ID);

        String matchId = intent.getStringExtra(MatchVideoDateActivity.EXTRA_MATCH_ID);
        String proposalId = intent.getStringExtra(MatchVideoDateActivity.EXTRA_VIDEO_DATE_ID);
        String proposalAuth = intent.getStringExtra(MatchVideoDateActivity.EXTRA_TOKEN);

        // Checked in order: person id, then event id, then match id. Only the first one present is
        // used.
        if (personId != null) {
            Match match = Match.getMatchForPersonId(personId);
            if (match != null) {
                // Friendship chats use messages tab 3, others tab 0; an unknown person leaves only
                // the messages tab selected.
                refreshTabCount(match.isFriendship() ? 3 : 0);
                ChatNavigator.INSTANCE.openMatch(this, match);
            }

        } else if (eventId != null) {
            AttendingEvent event = AttendingEvent.getAttendingEventWithID(eventId);
            if (event != null) {
                // Group events use messages tab 5, other events tab 4.
                refreshTabCount(event.isGroup() ? 5 : 4);
                ChatNavigator.openEvent(this, eventId);
            }

        } else if (matchId != null) {
            Match match = Match.getMatch(matchId);
            if (match == null) {
                return;
            }

            // A video date needs both the proposal id and its token; without them nothing opens.
            if (proposalId == null || proposalAuth == null) {
                return;
            }

            if (match.isFriendship()) {
                // Friend matches open video dates only when the global setting allows them.
                if (!CurrentSession.getGlobalSettings().isMatchVideoDateEnabledForFriends) {
                    return;
                }
                refreshTabCount(3);
            } else {
                refreshTabCount(0);
            }

            ChatNavigator.openVideoDate(this, match, proposalId, proposalAuth);
        }
    }

    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }
}
