/*
 * Renders an account settings screen as one RecyclerView built from an ordered list of titled
 * sections, each a list of row items. refreshSections rebuilds those sections from the cached
 * current Person, the session's global settings and AppPreferences, then installs a fresh adapter.
 * The adapter flattens the sections into positions, giving every section one header row followed
 * by its items, and uses each row's layout resource id as its view type. onResume registers with
 * EventBus, may start a silent server refresh of the user, and rebuilds the list; onPause
 * unregisters and records the first visible position, which the next rebuild scrolls back to. Row
 * handlers open activities, interstitial web views and dialogs, or send API requests whose
 * callbacks update CurrentSession and rebuild, while awaitingExternalAuth tells onResume to skip
 * its server refresh during external sign-ins and hide requests.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.VersionGate;
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory;
import com.tellarel.theleague.activities.auth.amazon.AmazonWebViewAuthActivity;
import com.tellarel.theleague.activities.instagram.InstagramWebViewAuthActivity;
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow;
import com.tellarel.theleague.activities.auth.snapchat.SnapchatWebViewAuthActivity;
import com.tellarel.theleague.activities.auth.twitter.TwitterWebViewAuthActivity;
import com.tellarel.theleague.activities.general.BasicWebViewActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.general.MapsActivity;
import com.tellarel.theleague.activities.policyprompt.PolicyPromptActivity;
import com.tellarel.theleague.activities.policyprompt.PolicyPromptTypes;
import com.tellarel.theleague.activities.preblock.PreblockActivity;
import com.tellarel.theleague.activities.profiles.UserProfileActivity;
import com.tellarel.theleague.activities.settings.SettingsCellFactory;
import com.tellarel.theleague.activities.settings.editpreferences.EditPreferencesActivity;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity;
import com.tellarel.theleague.activities.speeddate.CommitDialog;
import com.tellarel.theleague.activities.speeddate.SpeedDatePromptDialog;
import com.tellarel.theleague.activities.speeddate.SpeedDateViewModel;
import com.tellarel.theleague.activities.speeddate.VideoDateFragment;
import com.tellarel.theleague.activities.waitlistprompt.WaitlistWelcomeDialog;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.SettingsActivityMode;
import com.tellarel.theleague.db.UserStat;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.eventbus.ObjectEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.happyhour.HappyHourBroadcastReceiver;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.prompts.EventJoinPrompt;
import com.tellarel.theleague.prompts.FlagOptionsDialog;
import com.tellarel.theleague.prompts.MatchPrompt;
import com.tellarel.theleague.prompts.RatePromptDialog;
import com.tellarel.theleague.prompts.SmsLegalPrompt;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.util.social.FacebookLoginHelper;
import com.tellarel.theleague.util.social.SocialLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

@AndroidEntryPoint
public class SettingsFragment extends HiltBaseFragment implements TabSelectionListener {
    /**
     * Event names below are logged as AppEvents under this screen name, through trackEvent,
     * openInterstitial or direct analyticsLogger calls.
     */
    private static String SETTINGS_SCREEN_NAME = "settings.settings";
    private static String SHORTCUT_EDIT_PREFERENCES_EVENT = "shortcuts.showEditPreferences";
    private static String SHORTCUT_UPDATE_PROFILE_EVENT = "shortcuts.updateProfile";
    private static String SHORTCUT_CHANGE_CITY_EVENT = "shortcutes.changeMyCity";
    private static String SHORTCUT_SHOW_PROFILE_EVENT = "shortcuts.showMyProfile";

    private static String TOGGLED_PREFERRED_UNITS_EVENT = "toggled_preferred_units";

    private static String EXTRA_BATCH_SHOW_EVENT = "gameChangers.extraBatch.show";
    private static String PROFILE_BOOST_SHOW_EVENT = "gameChangers.profileBoost.show";
    private static String UPGRADE_MEMBERSHIP_EVENT = "gameChangers.showUpgradeMemberShip";
    private static String BUY_TICKETS_EVENT = "gameChangers.showBuyTickets";
    private static String PROFILE_BOOST_POST_COMPLETION_EVENT = "gameChangers.profileBoost.show.post_completion";

    private static String SHOW_MEMBERSHIP_EVENT = "myAccount.showMembership";
    private static String SHOW_OWNERSHIP_EVENT = "myAccount.showOwnership";
    private static String SHOW_BUY_TICKETS_EVENT = "myAccount.showBuyTickets";
    private static String USE_VIP_PASS_EVENT = "myAccount.useVIPPass";
    private static String ENDORSE_FRIEND_EVENT = "myAccount.endorseFriend";

    private static String ABOUT_JOIN_TEAM_EVENT = "about.joinOurTeam";

    private static String ENDORSEMENT_SEND_EVENT = "endorsements.sendEndorsement";

    private static String TAPPED_DELETE_EVENT = "tapped_delete";
    private static String UNLINK_APPLE_BADGE_EVENT = "unlink_apple_badge";
    private static String RELINK_APPLE_BADGE_EVENT = "relink_apple_badge";
    private static String UNLINK_GOOGLE_BADGE_EVENT = "unlink_google_badge";
    private static String RELINK_GOOGLE_BADGE_EVENT = "relink_google_badge";

    private static String PREBLOCK_VIEWED_EVENT = "preblock_settings_viewed";
    private static String PREBLOCK_TAPPED_EVENT = "preblock_settings_tapped";
    private static String SHOW_UPDATE_EMAIL_EVENT = "showUpdateEmail";
    private static String DEACTIVATE_ACCOUNT_EVENT = "deactivateAccount";

    private static String SHOW_PROFILE_EVENT = "showProfile";
    /**
     * Prefix joined with a handle type by buildAnalyticsEvent; "twitter" yields
     * "update_active_handle.twitter".
     */
    private static String ACTIVE_HANDLE_EVENT_PREFIX = "update_active_handle.";

    /**
     * Passed as the EXTRA_URL extra to a BasicWebViewActivity by onTermsClick; the next constant
     * is used the same way by onTermsOfServiceClick.
     */
    private static String PRIVACY_POLICY_URL = "https://api.datingapp.example/api/v1//policy/privacy-policy";
    private static String TERMS_OF_SERVICE_URL = "https://api.datingapp.example/api/v1//policy/terms-of-service";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the four
     * external auth codes also clear awaitingExternalAuth there, whatever the result code.
     */
    public static final int MAPS_REQUEST = 1;
    public static final int INSTAGRAM_REQUEST = 2;
    public static final int TWITTER_REQUEST = 3;
    public static final int AMAZON_REQUEST = 4;
    public static final int SNAPCHAT_REQUEST = 5;

    /**
     * Set to true on the Instagram and Twitter auth intents; the Amazon and Snapchat intents are
     * started without it.
     */
    public static final String EXTRA_SHOULD_SYNC_CURRENT_USER_KEY = "EXTRA_SHOULD_SYNC_CURRENT_USER";

    /**
     * Sentinel section titles compared in getItemViewType: PROFILE_HEADER_TAG selects the profile
     * header layout, and EMPTY_HEADER_TAG selects a spacer for a section with no items or the
     * black group header otherwise.
     */
    private static final String EMPTY_HEADER_TAG = "LIST_EMPTY_HEADER";
    private static final String PROFILE_HEADER_TAG = "LIST_PROFILE_HEADER";

    private RecyclerView recyclerView;
    private SpeedDateViewModel viewModel;
    /**
     * Set before an external auth activity starts or a hide or unhide request is sent, and cleared
     * when its result or response arrives; while true, onResume skips
     * CurrentSession.silentGetUserFromServer.
     */
    private boolean awaitingExternalAuth = false;
    @Inject
    PhoneVerificationIntentFactory intentFactory;

    /**
     * Restored from "lastScrollPosition" in onCreateView and reapplied after every rebuild in
     * updateUIWithUserData.
     */
    int scrollPosition = 0;

    /**
     * Ordered pairs of section title and row items, replaced wholesale by refreshSections; the
     * adapter reads this field on every call, so each section occupies its item count plus one
     * rows, in list order.
     */
    List<Pair<String, List<SettingsItem>>> sections;
    /**
     * The switch created by buildDebugSection, kept so onLinkedInSimulateToggled can compare a
     * reported state with the one the row was built with.
     */
    private SwitchItem linkedInSimulateSwitch;


    /**
     * Stage shown in the local boost row; LocalBoostViewHolder starts at Pending and moves to
     * InProgress or Completed based on the remaining boost count.
     */
    public enum BoostStatus {
        Pending, InProgress, Completed;

        /**
         * Maps a status to its label; a null argument throws from the switch, and the trailing
         * empty string exists only so every path returns.
         */
        public static String getHumanReadable(BoostStatus boostStatus) {
            switch (boostStatus) {
                case Pending:
                    return "Pending";
                case InProgress:
                    return "In Progress";
                case Completed:
                    return "Completed";
            }

            return "";
        }
    }

    /**
     * Inflates the layout and looks up the list but builds no sections; the first build happens in
     * onResume through updateUIWithUserData. A saved "lastScrollPosition" replaces the default of
     * 0 so the rebuilt list scrolls back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_layout, container, false);

        recyclerView = view.findViewById(R.id.recycler);

        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("lastScrollPosition");
        }

        return view;
    }

    /**
     * Creates the fragment-scoped SpeedDateViewModel, which buildGameChangersSection,
     * buildLeagueLiveSection and onAttendingToggled query for this week's attendance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SpeedDateViewModel.class);
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onResume so onUserChanged only
     * runs while resumed, then records the first visible row for onSaveInstanceState and the next
     * rebuild.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        // Any exception here, such as a null layout manager before setupRecycler has first run,
        // leaves the previous scrollPosition unchanged and is only logged.
        try {
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            scrollPosition = layout.findFirstVisibleItemPosition();
        } catch (Exception x) {
            Timber.d("Failed to save scroll position");
        }
    }

    /**
     * Runs for each ObjectPayloadEvent posted while resumed. The cached person is always refreshed
     * from CurrentSession, but the sections are rebuilt only when the event's data is some other
     * object; an event carrying this fragment refreshes the cache without a rebuild.
     */
    @Subscribe
    public void onUserChanged(ObjectPayloadEvent event) {
        updatePerson(CurrentSession.getCurrentUser());

        if (event.data != this) {
            refreshSections();
        }
    }

    /**
     * Registers for EventBus first, so user changes posted during the steps below reach
     * onUserChanged. A missing user goes straight to updateUIWithUserData, which restarts the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        Person person = CurrentSession.getCurrentUser();
        if (person == null) {
            updateUIWithUserData();
            return;
        }
        // During the SignupAboutMe and SignupPreferences states, and while an external auth or
        // hide request is pending, no silent server fetch is started.
        boolean finishingOnboarding = person.userState == UserState.SignupAboutMe
                || person.userState == UserState.SignupPreferences;
        if (!finishingOnboarding && !awaitingExternalAuth) {
            CurrentSession.silentGetUserFromServer();
        }
        // A profile still hidden on the client for someone below investor level is unhidden off
        // the main thread; unhideProfile gets a null toggle, so only the server state and the
        // cached tags change.
        if (person.getIsClientHidden() && !person.isInvestorOrHigher()) {
            AsyncTask.execute(this::unhideProfileInBackground);
        }

        // Rebuilds at once from the cached user; the silent fetch started above completes later.
        updateUIWithUserData();
    }

    /**
     * Sends the unhide request and, on either outcome, hides the progress shown by onHideToggled
     * and clears awaitingExternalAuth. On failure an OK prompt shows the error and, when
     * acknowledged, turns the toggle back on because the profile is still hidden; on success the
     * returned tags are copied onto the current user and the toggle is turned off. A null toggle
     * skips both toggle updates.
     */
    private void unhideProfile(CompoundButton toggle) {
        CurrentSession.getAPIImpl().unhideUser().enqueue(new LeagueCallback<Person>() {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                LeagueApp.hideProgressAsync();
                awaitingExternalAuth = false;
                Dialog creatorOkPrompt = PromptDialogs.createOkPrompt(getActivity(), "Error unhiding profile", t.getMessage(), "OK", value -> setCheckedIfPresent(toggle, value));
                creatorOkPrompt.show();
            }

            // Ignores the dialog's string and only re-checks a non-null toggle.
            private static void setCheckedIfPresent(CompoundButton toggle, String value) {
                if(toggle != null)
                    toggle.setChecked(true);
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                LeagueApp.hideProgressAsync();
                awaitingExternalAuth = false;

                Person result = response.body();

                // Only the tags are copied from the response; the rest of the cached user stays as
                // it was.
                CurrentSession.getCurrentUser().tags = result.tags;

                if(toggle != null)
                    toggle.setChecked(false);
            }
        });
    }

    /**
     * Runs on AsyncTask's executor from onResume; the request itself is enqueued asynchronously,
     * so this thread only starts it.
     */
    private void unhideProfileInBackground() {
        unhideProfile(null);
    }



    /**
     * Writes the position recorded in onPause under the key onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("lastScrollPosition", scrollPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Installs the layout manager only once but sets a new adapter on every call, so each refresh
     * recreates every view holder; constructors such as LocalBoostViewHolder's and
     * HeaderViewHolder's therefore rerun after every rebuild.
     */
    private void setupRecycler() {
        if (recyclerView.getLayoutManager() == null) {
            WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager("Settings", getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // getItemViewType returns layout resource ids, so the view type is inflated
                // directly. Inflating with a null parent leaves no layout params, which is why the
                // header row gets explicit full-width, wrap-height params.
                View newView = getActivity().getLayoutInflater().inflate(viewType, null, false);

                if (viewType == R.layout.settings_header_layout) {
                    newView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT));

                    return new HeaderViewHolder(newView);
                } else if (viewType == R.layout.settings_black_button_layout) {
                    return new TextButtonViewHolder(newView);
                } else if (viewType == R.layout.settings_switch_button_layout) {
                    return new SwitchViewHolder(newView);
                } else if (viewType == R.layout.settings_boost_layout) {
                    return new LocalBoostViewHolder(newView);
                }

                return new ItemViewHolder(newView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Row 0 of a pair is the section header; other rows index the section's items at
                // second minus one. TextButtonViewHolder and SwitchViewHolder subclass
                // ItemViewHolder, so their title and click listener are also set by this first
                // block, before the type-specific block below.
                Pair<Integer, Integer> itemPair = getItemPair(position);

                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder groupViewHolder = (ItemViewHolder) holder;

                    // An empty section title leaves the header text untouched.
                    if (itemPair.second == 0) {
                        if (!sections.get(itemPair.first).first.equals("")) {
                            groupViewHolder.setTitle(sections.get(itemPair.first).first);
                        }
                    } else {
                        // Example: with a header section of 0 items followed by one of 3, position
                        // 2 maps to (1, 1), which binds that section's item at index 0.
                        groupViewHolder.setTitle(sections.get(itemPair.first).second.get(itemPair.second - 1).title);
                        groupViewHolder.setClickListener(sections.get(itemPair.first).second.get(itemPair.second - 1).clickListener);
                    }
                }

                if (holder instanceof LocalBoostViewHolder) {
                    LocalBoostViewHolder boostHolder = (LocalBoostViewHolder) holder;

                    // The boost row's click reports how many boosts have gone out: with a global
                    // total of 10 and 4 remaining, showBoostStatus says 6. No listener is attached
                    // here when the remaining count is null or 0.
                    int totalBoosts = CurrentSession.getGlobalSettings().localBoostCountTotalBoosts;
                    Integer remainingBoosts = getPerson().getRemainingBoostCount();

                    if (remainingBoosts != null && remainingBoosts > 0) {
                        int boostsGiven = totalBoosts - remainingBoosts;

                        boostHolder.itemView.setOnClickListener(v -> showBoostStatus(boostsGiven, v));
                    }
                }

                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    // Loads the first profile picture; any exception, such as no current user, an
                    // empty picture list or a non-string entry, falls back to the bad_image
                    // drawable.
                    String pictureUrl = null;
                    try {
                        pictureUrl = (String) CurrentSession.getCurrentUser().getPictures().get(0);

                        BitmapUtil.loadPhotoGlideFragment(SettingsFragment.this, pictureUrl, headerHolder.headerImage);
                    } catch (Exception x) {
                        headerHolder.headerImage.setImageResource(R.drawable.bad_image);
                    }

                    // Tapping the photo opens the user's profile; the two texts show the display
                    // handle and the supported status.
                    headerHolder.headerImage.setOnClickListener(SettingsFragment.this::openProfile);

                    headerHolder.emailText.setText(getPerson().displayHandle());

                    headerHolder.sinceText.setText("Circle " + getPerson().getSupportedStatus());
                } else if (holder instanceof TextButtonViewHolder) {
                    TextButtonViewHolder buttonHolder = (TextButtonViewHolder) holder;

                    // The cast holds because every item built with settings_black_button_layout is
                    // a ButtonItem; pairing that layout with a plain SettingsItem would throw
                    // here.
                    ButtonItem item = (ButtonItem) sections.get(itemPair.first).second.get(itemPair.second - 1);
                    buttonHolder.bindRight(item);
                } else if (holder instanceof SwitchViewHolder) {
                    SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;

                    // The previous listener is removed before setChecked, so applying the stored
                    // state to a recycled view does not fire the listener of whatever item it
                    // showed last; the current item's listener is attached afterwards.
                    SettingsItem settingsItem = sections.get(itemPair.first).second.get(itemPair.second - 1);
                    SwitchItem switchItem = (SwitchItem) settingsItem;
                    if (settingsItem instanceof SwitchItem) {
                        switchViewHolder.toggle.setEnabled(true);
                        switchViewHolder.toggle.setOnCheckedChangeListener(null);
                        switchViewHolder.setChecked(switchItem.checked);

                        switchViewHolder.toggle.setOnCheckedChangeListener(switchItem.listener);
                    } else if (settingsItem instanceof SpecialSwitchItem) {
                        switchViewHolder.toggle.setEnabled(true);
                        switchViewHolder.toggle.setOnCheckedChangeListener(null);
                        switchViewHolder.setChecked(true);
                        switchViewHolder.toggle.setOnClickListener(settingsItem.clickListener);
                    }
                }
            }

            // Each section contributes its items plus one header row; sections holding 0, 3 and 2
            // items give 1 + 4 + 3 = 8 rows.
            @Override
            public int getItemCount() {
                int result = 0;

                for (Pair<String, List<SettingsItem>> section : sections) {
                    result += section.second.size() + 1;
                }

                return result;
            }

            // Header rows pick their layout from the section title tags; item rows report the
            // item's own layout id, which onCreateViewHolder then inflates.
            @Override
            public int getItemViewType(int position) {
                Pair<Integer, Integer> rowPair = getItemPair(position);

                if (rowPair.second == 0) {
                    String title = sections.get(rowPair.first).first;

                    if (title.equals(PROFILE_HEADER_TAG)) {
                        return R.layout.settings_header_layout;
                    } else if (title.equals(EMPTY_HEADER_TAG)) {
                        if (sections.get(rowPair.first).second.size() == 0) {
                            return R.layout.settings_group_spacer;
                        } else {
                            return R.layout.settings_group_black_header_layout;
                        }
                    } else {
                        return R.layout.settings_group_header_layout;
                    }
                } else {
                    return sections.get(rowPair.first).second.get(rowPair.second - 1).layoutId;
                }
            }

            // Maps an adapter position to (section index, row in section), where row 0 is the section header
            public Pair<Integer, Integer> getItemPair(int position) {
                // Walks the sections, subtracting each one's row count, items plus one, until the
                // position falls inside a section. With sections of 0, 3 and 2 items, position 5
                // drops by 1 and then by 4 to reach (2, 0), the third section's header.
                int count = 0;

                while (position >= sections.get(count).second.size() + 1 && count < sections.size()) {
                    position -= sections.get(count).second.size() + 1;
                    count++;
                }

                return new Pair<>(count, position);
            }
        });
    }

    /**
     * Builds the sections in screen order into a new list, then installs a fresh adapter over it.
     * Some builders add nothing under their conditions: Game Changers when it would be empty,
     * Stats when there are no member stats, Verification when there is no person.
     */
    private void refreshSections() {
        sections = new LinkedList<>();

        buildProfileHeaderSection();
        buildGameChangersSection();
        buildActionsSection();
        buildEndorsementsSection();
        buildAccountSection();
        buildLeagueLiveSection();
        buildStatsSection();
        buildVerificationSection();
        buildNotificationsSection();
        buildPrivacySection();
        buildAboutSection();
        buildSupportSection();
        buildLogoutSection();
        buildAccountStatusSection();
        buildDeleteSection();

        setupRecycler();
    }

    /**
     * A section with no items yields a single row, which PROFILE_HEADER_TAG renders as the profile
     * header.
     */
    private void buildProfileHeaderSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        sections.add(new Pair<>(PROFILE_HEADER_TAG, settingsItems));
    }

    /**
     * Collects purchase and promotion rows and adds the section only if at least one row
     * qualified.
     */
    private void buildGameChangersSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        AppPreferences prefs = AppPreferences.instance;
        boolean boostInProgress = prefs.localBoostInProgress();
        String upgradeText = null;
        // While a local boost is running, the progress row needs a non-hidden profile and the
        // global visibility flag; "Boost Profile Again" appears once the remaining count has
        // reached 0.
        if (boostInProgress) {
            if (!getPerson().getIsHiddenUser() && CurrentSession.getGlobalSettings().isLocalBoostVisible) {
                settingsItems.add(new SettingsItem(R.layout.settings_boost_layout, "", null));
            }

            // The null check comes first because comparing the Integer with 0 unboxes it.
            if (getPerson().getRemainingBoostCount() != null && getPerson().getRemainingBoostCount() == 0
                    && !getPerson().getIsHiddenUser()) {
                settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, "Boost Profile Again", this::onBoostProfileClick));
            }
        }

        // In-league users can scout; "Boost My Profile" shows when no boost is running, and always
        // for hidden users.
        if (getPerson().userState == UserState.InLeague) {
            settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, "Scout More Prospects", this::onScoutMoreClick));

            if (!prefs.localBoostInProgress() || getPerson().getIsHiddenUser()) {
                settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, "Boost My Profile", this::onBoostClick));
            }
        }

        // Picks the first matching membership tier, checked from lowest to highest; a person
        // matching none gets no upgrade row. Every tier opens the same "membership" interstitial.
        if (getPerson().isGuest()) {
            upgradeText = "Upgrade to Member";
        } else if (getPerson().isBasicMember()) {
            upgradeText = "Upgrade to Owner";
        } else if (getPerson().isOwner()) {
            upgradeText = "Upgrade to Investor";
        } else if (getPerson().isInvestor()) {
            upgradeText = "Upgrade to VIP";
        } else if (getPerson().isVIP()) {
            upgradeText = "Upgrade";
        }

        if (upgradeText != null) {
            settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, upgradeText, view -> onUpgradeClick("membership", view)));
        }

        if (getPerson().userState == UserState.InLeague) {
            settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, "Get Circle Tickets", this::onGetTicketsClick));
        }

        // Offered only while the view model reports no attendance for this week.
        if (!viewModel.isAttendingThisWeek()) {
            settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, "Attend Circle Live", this::onAttendLeagueLiveClick));
        }

        if (settingsItems.size() > 0) {
            sections.add(new Pair<>("Game Changers", settingsItems));
        }
    }


    /**
     * Lists each endorsement stat, then the pass count, an optional send row and the
     * endorse-a-friend row, under a title taken from global settings.
     */
    private void buildEndorsementsSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        for (UserStat stat : getPerson().getEndorsements()) {
            addStatItem(settingsItems, stat);
        }

        LeagueStatus leagueStatus = getPerson().leagueStatus;
        // Defaults to 0 when the league status or its count is missing.
        Integer goldenTicketsRemaining = 0;
        if(leagueStatus != null && leagueStatus.goldenTicketsRemaining != null) {
            goldenTicketsRemaining = leagueStatus.goldenTicketsRemaining;
        }
        String goldenString = String.valueOf(goldenTicketsRemaining);
        // A positive count gets " Send" appended, and the span from the count's length to the end,
        // space included, is tinted and scaled to 80%: 3 gives "3 Send" with characters 1 to 6
        // styled. A count of 0 shows a bare "0" with no spans.
        SpannableString spannable = goldenTicketsRemaining > 0 ? new SpannableString(goldenString + " Send") : new SpannableString("0");
        if(goldenTicketsRemaining > 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.league_blue)), goldenString.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(.8f), goldenString.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This label and the send label below switch to the fast pass wording when the global
        // naming flag is on.
        String vipPassesRemaining = "VIP Passes Remaining";
        if(CurrentSession.getGlobalSettings().isFastPassNamingActive) {
            vipPassesRemaining = "Fast Passes";
        }

        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, vipPassesRemaining, this::onSendClick, spannable));

        // The send row appears only when at least one pass remains; the count row above is shown
        // either way.
        if(goldenTicketsRemaining > 0) {
            String sendVipText = "Send a VIP Pass";

            if(CurrentSession.getGlobalSettings().isFastPassNamingActive) {
                sendVipText = "Send a Fast Pass";
            }

            settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, sendVipText, this::onSendFastPassClick));
        }

        settingsItems.add(new SettingsItem(R.layout.settings_one_button_layout, CurrentSession.getGlobalSettings().settingsEndorseButtonTitle, this::onEndorseFriendClick));

        sections.add(new Pair<>(CurrentSession.getGlobalSettings().settingsEndorseSectionTitle, settingsItems));
    }

    /**
     * Static informational rows; the version row has no click listener and shows a formatted
     * right-hand label.
     */
    private void buildAboutSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Read our Mission", this::onMissionClick));

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Terms of Service", this::onTermsOfServiceClick));

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Join our Team", this::onJoinTeamClick));
        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Current Version", null,
                String.format("%s (%s)", "1.17.1411", "23f5517a")));

        sections.add(new Pair<>("About Circle", settingsItems));
    }

    /**
     * Speed dating notifications, weekly attendance and related links for the live feature.
     */
    private void buildLeagueLiveSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        // Defaults to off here when the server value is null, whereas buildNotificationsSection
        // defaults the same field to on; both switches write notifySpeedDating.
        boolean speedDateFlag = false;
        if (getPerson().appSettings.notificationsSettings.notifySpeedDating != null) {
            speedDateFlag = getPerson().appSettings.notificationsSettings.notifySpeedDating;
        }

        SwitchItem switchItem = new SwitchItem(R.layout.settings_switch_button_layout, "Notifications", speedDateFlag);
        switchItem.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updating the item keeps a rebound row at the new state, and the person field
                // carries the change into saveSettings.
                switchItem.checked = isChecked;

                getPerson().appSettings.notificationsSettings.notifySpeedDating = isChecked;

                saveSettings(getPerson(), buttonView, this);
            }
        });
        settingsItems.add(switchItem);

        // Shown on only when the view model reports attendance and the user has not opted out
        // manually; onAttendingToggled maintains both values.
        SwitchItem liveItem = new SwitchItem(R.layout.settings_switch_button_layout, "Attending This Week?", viewModel.isAttendingThisWeek() && ! AppPreferences.instance.leagueLiveManualOptOut());
        liveItem.setListener((buttonView, check) -> {
            onAttendingToggled(liveItem, buttonView, check);
        });
        settingsItems.add(liveItem);

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Location", this::onLocationClick));

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Preferences", this::onPreferencesClick));

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Circle Live FAQ", this::onSpeedDateFaqClick));

        sections.add(new Pair<>("Circle Live", settingsItems));
    }



    /**
     * Builds the account rows. A null accountType is replaced with "Guest" on the cached person
     * itself before use.
     */
    private void buildAccountSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        if (getPerson().accountType == null) {
            getPerson().accountType = "Guest";
        }

        SpannableString spannable = new SpannableString(getPerson().accountType);
        // The span starts at the type's length, so " Upgrade" with its leading space is tinted and
        // scaled: "Guest Upgrade" styles characters 5 to 13.
        spannable = new SpannableString(getPerson().accountType + " Upgrade");
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.league_blue)), getPerson().accountType.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(.8f), getPerson().accountType.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Account Type", this::onAccountTypeClick, spannable));

        // Handles of 4 characters or fewer show as "Unknown".
        String username = getPerson().displayHandle().length() > 4 ? getPerson().displayHandle() : "Unknown";
        // This span starts one past the name, skipping the space: "Unknown Edit" styles only
        // "Edit", characters 8 to 12.
        spannable = new SpannableString(username + " Edit");
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.league_blue)), username.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(.8f), username.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Username", this::onHandleClick, spannable));

        // An empty name description shows as "Unknown".
        String nameString = getPerson().getNameDescription().length() > 0 ? getPerson().getNameDescription() : "Unknown";
        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Name", SettingsFragment::onNameClick, nameString));

        if (getPerson().userState == UserState.InLeague) {
            // Only in-league users see their ticket count, with " Buy More" styled like the other
            // right-hand actions.
            String ticketsString = "" + getPerson().numTickets;
            SpannableString ticketSpannable = new SpannableString(ticketsString + " Buy More");
            ticketSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.league_blue)), ticketsString.length(), ticketSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketSpannable.setSpan(new RelativeSizeSpan(.8f), ticketsString.length(), ticketSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Circle Tickets", this::onBuyTicketsClick, ticketSpannable));
        }

        // Both this row and the next are shown only when leagueStatus is present.
        if (getPerson().leagueStatus != null) {
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Date Applied", SettingsFragment::onDateAppliedClick, "" + DateFormat.format("MM-dd-yy", getPerson().leagueStatus.dateJoined)));
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Friends in Circle", SettingsFragment::onFriendsClick, "" + getPerson().leagueStatus.friendsInLeague));
        }

        // Shown only when the person reports a renewal date, formatted like the applied date.
        Date renewalDate = getPerson().getMembershipRenewalDate();
        if (renewalDate != null) {
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Renewal Date", null, "" + DateFormat.format("MM-dd-yy", renewalDate)));
        }

        // The metric switch reads AppPreferences rather than the person, and onMetricToggled
        // writes it back there.
        SwitchItem toggle = new SwitchItem(R.layout.settings_switch_button_layout, "Use Metric System", AppPreferences.instance.isMetricEnabled());
        toggle.setListener(((buttonView, isChecked) -> onMetricToggled(toggle, buttonView, isChecked)));
        settingsItems.add(toggle);
        sections.add(new Pair<>("My Account", settingsItems));
    }

    /**
     * Fixed navigation rows plus the intro message row, whose right label depends on membership.
     */
    private void buildActionsSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Edit My Preferences", this::onEditPreferencesClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Edit My Profile", this::onEditProfileClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Change My Circle City", this::onChangeCityClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "View My Circle Profile", this::onViewProfileClick));

        // Members see "View" and others "Members Only"; onIntroMessageClick splits on the same
        // check.
        String introValue = CurrentSession.getCurrentUser().member() ? "View" : "Members Only";

        SpannableString spannable = new SpannableString(introValue);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Edit Introductory Message ", this::onIntroMessageClick, spannable));

        sections.add(new Pair<>("Actions", settingsItems));
    }

    /**
     * Builds one row per identity source; a verified source uses settings_social_verified and an
     * unverified one settings_social_verify. Returns without adding the section when there is no
     * person.
     */
    private void buildVerificationSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        Person person = getPerson();

        if (person == null) {
            return;
        }

        // A missing or empty phone shows the localized add text instead; either way the whole
        // label is tinted.
        String phoneString = "";
        SpannableString phoneSpannable;
        if (person.phone != null && !person.phone.isEmpty()) {
            phoneString = person.phone;
        } else {
            phoneString = getString(R.string.add);
        }
        phoneSpannable = new SpannableString(phoneString);
        phoneSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, phoneSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, getString(R.string.phone_number), this::onAddPhoneClick, phoneSpannable));

        // Facebook and LinkedIn always get a row; their verified rows have no-op taps.
        if (person.hasFacebookId()) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verified, "Facebook", SettingsFragment::noOpClick));
        } else {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Facebook", this::onFacebookLinkClick));
        }

        if (person.hasLinkedinId()) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verified, "LinkedIn", SettingsFragment::onLinkedinVerifiedClick));
        } else {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "LinkedIn", this::onLinkedinLinkClick));
        }

        // A linked account shows "@" plus its handle and taps into an unlink confirmation; an
        // unlinked one gets a sync row only when its global sync flag is on, otherwise no row.
        // Twitter below always gets a row, and Snapchat follows this Instagram pattern.
        if (CurrentSession.getCurrentUser().isInstagramLinked()) {
            String instagramHandle = CurrentSession.getCurrentUser().getInstagramHandle();
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Instagram", this::onInstagramUnlinkClick, "@" + instagramHandle));
        } else if (CurrentSession.getGlobalSettings().isInstagramSyncEnabled) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Instagram", this::onInstagramSyncClick));
        }

        if (CurrentSession.getCurrentUser().isTwitterLinked()) {
            String twitterHandle = CurrentSession.getCurrentUser().getTwitterHandle();
            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Twitter", this::onTwitterUnlinkClick, "@" + twitterHandle));
        } else {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Twitter", this::onTwitterSyncClick));
        }

        if (person.isSnapChatLinked()) {
            String snapchatHandle = CurrentSession.getCurrentUser().getSnapchatHandle();

            settingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Snapchat", this::onSnapchatUnlinkClick, "@" + snapchatHandle));
        } else if (CurrentSession.getGlobalSettings().isSnapchatSyncEnabled) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Snapchat", this::onSnapchatSyncClick));
        }

        // A person counted as an Apple spender gets a verified row whose tap asks to unlink;
        // otherwise a relink row appears only when the unlink feature is on and the badge is
        // hidden, and in any other case there is no Apple row.
        if (person.isAppleSpender()) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verified, "Apple", this::onAppleUnlinkClick));
        } else if (CurrentSession.getGlobalSettings().isAppleUnlinkActive && person.shouldHideAppleBadge()) {
            settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Apple", this::onAppleRelinkClick));
        }

        // The whole Google block depends on the unlink feature: a spender can unlink, a hidden
        // badge can be relinked, and anyone else is sent to the verification interstitial.
        if (CurrentSession.getGlobalSettings().isGoogleUnlinkActive) {
            if (CurrentSession.getCurrentUser().isGoogleSpender()) {
                settingsItems.add(new SettingsItem(R.layout.settings_social_verified, "Google", this::onGoogleUnlinkClick));
            } else if (CurrentSession.getCurrentUser().shouldHideGoogleBadge()) {
                settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Google", this::onRelinkGoogleClick));
            } else {
                settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Google", this::onVerificationClick));
            }
        }

        // With Amazon verification enabled, a verified row taps into an unlink confirmation and an
        // unverified row starts the Amazon auth flow.
        if (CurrentSession.getGlobalSettings().isAmazonVerificationEnabled) {
            if (CurrentSession.getCurrentUser().isAmazonUser()) {
                settingsItems.add(new SettingsItem(R.layout.settings_social_verified, "Amazon", this::onAmazonLinkClick));
            } else {
                settingsItems.add(new SettingsItem(R.layout.settings_social_verify, "Amazon", this::onAmazonVerifyClick));
            }
        }

        sections.add(new Pair<>("Verification", settingsItems));
    }

    /**
     * Each notification switch writes its flag into the person's notification settings and saves
     * the person; the contact email row sits at the end.
     */
    private void buildNotificationsSection() {
        List<SettingsItem> notificationSettingsItems = new LinkedList<>();

        SwitchItem happyHourItem = new SwitchItem(R.layout.settings_switch_button_layout, "Happy Hour", getPerson().appSettings.notificationsSettings.notifyHappyHour);
        happyHourItem.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                happyHourItem.checked = isChecked;

                getPerson().appSettings.notificationsSettings.notifyHappyHour = isChecked;

                saveSettings(getPerson(), buttonView, this);
            }
        });
        notificationSettingsItems.add(happyHourItem);

        SwitchItem chatItem = new SwitchItem(R.layout.settings_switch_button_layout, "New Match", getPerson().appSettings.notificationsSettings.notifyMatch);
        chatItem.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chatItem.checked = isChecked;

                getPerson().appSettings.notificationsSettings.notifyMatch = isChecked;

                saveSettings(getPerson(), buttonView, this);
            }
        });
        notificationSettingsItems.add(chatItem);

        SwitchItem conciergeItem = new SwitchItem(R.layout.settings_switch_button_layout, "Concierge Messages", getPerson().appSettings.notificationsSettings.notifyConcierge);
        conciergeItem.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                conciergeItem.checked = isChecked;

                getPerson().appSettings.notificationsSettings.notifyConcierge = isChecked;

                saveSettings(getPerson(), buttonView, this);
            }
        });
        notificationSettingsItems.add(conciergeItem);

        // Defaults to on when the server value is null, unlike the live section's switch for the
        // same flag.
        boolean speedDateFlag = true;
        if (getPerson().appSettings.notificationsSettings.notifySpeedDating != null) {
            speedDateFlag = getPerson().appSettings.notificationsSettings.notifySpeedDating;
        }
        SwitchItem switchItem = new SwitchItem(R.layout.settings_switch_button_layout, "Speed Dating", speedDateFlag);
        switchItem.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchItem.checked = isChecked;

                getPerson().appSettings.notificationsSettings.notifySpeedDating = isChecked;

                saveSettings(getPerson(), buttonView, this);
            }
        });
        notificationSettingsItems.add(switchItem);

        // Shown only when the global flag enables it. Its checked state comes from the person and
        // is not written back by onSmsToggled; the rebuild after the opt-in request shows the
        // server's answer.
        if(CurrentSession.getGlobalSettings().bulkSMSOptinSettingsToggleEnabled) {
            SwitchItem textMessageSwitchItem = new SwitchItem(R.layout.settings_switch_button_layout, "Text/SMS Messages", getPerson().isOptedIntoSMSMarketingMessages, (v, checked) -> onSmsToggled(v, checked));
            notificationSettingsItems.add(textMessageSwitchItem);
        }


        // The email plus a trailing space is tinted as a whole; tapping opens the update email
        // dialog.
        SpannableString spannable = new SpannableString(getPerson().email + " ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notificationSettingsItems.add(new ButtonItem(R.layout.settings_black_button_layout, "Contact Email", this::onUpdateEmailClick, spannable));

        sections.add(new Pair<>("Notifications", notificationSettingsItems));
    }

    /**
     * Privacy rows: two informational switches that explain and revert, an optional hide toggle,
     * an optional preblock entry and the policy link.
     */
    private void buildPrivacySection() {
        List<SettingsItem> privacySettingsItems = new LinkedList<>();

        // Always shown checked; tapping it shows the explanation and flips it back.
        CompoundButton.OnCheckedChangeListener dummyActivateListener = cantDisableListener();
        SwitchItem dummyActivateItem = new SpecialSwitchItem(R.layout.settings_switch_button_layout, "Hide from coworkers", true, dummyActivateListener);
        privacySettingsItems.add(dummyActivateItem);

        // The title comes from global settings and the checked state from the client-side hidden
        // flag; onHideToggled handles taps.
        if (CurrentSession.getGlobalSettings().isHideUnlessPMEnabled) {
            CompoundButton.OnCheckedChangeListener hideUnlessListener = hideUnlessUpgradeListener();
            SwitchItem isClientHidden = new SwitchItem(R.layout.settings_switch_button_layout, CurrentSession.getGlobalSettings().hideUnlessPM,
                    CurrentSession.getCurrentUser().getIsClientHidden(), hideUnlessListener);
            privacySettingsItems.add(isClientHidden);
        }

        // The viewed event is logged each time this section is built, so every rebuild while the
        // feature is on logs it again.
        if (CurrentSession.getGlobalSettings().isPreblockEnabled) {
            LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, PREBLOCK_VIEWED_EVENT));
            SettingsItem preblockItem = new SettingsItem(R.layout.settings_clickable_text_layout, "Block a specific user", this::onPreblockClick);
            privacySettingsItems.add(preblockItem);
        }

        CompoundButton.OnCheckedChangeListener activateListener = activateSwitchListener();

        // Reflects whether fine location permission is granted at build time; the switch cannot
        // change it, and tapping only explains and reverts.
        boolean locationEnabled = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        SpecialSwitchItem activateItem = new SpecialSwitchItem(R.layout.settings_switch_button_layout, "Location", locationEnabled, activateListener);
        privacySettingsItems.add(activateItem);

        privacySettingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Privacy Policy", this::onTermsClick));

        sections.add(new Pair<>("Privacy", privacySettingsItems));
    }

    /**
     * Help and account-management rows; which timeout row appears depends on whether the account
     * is in a timeout.
     */
    private void buildSupportSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "FAQ", this::onFaqClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Report a Bug", this::onBugReportClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Report a Safety Issue", this::onSafetyReportClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Send Feedback", this::onFeedbackClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Get Help from Support", this::onSupportClick));

        boolean isTimedOut = false;

        // Any failure in this check, such as a missing user or a null removedReason, counts as not
        // timed out.
        try {
            if (CurrentSession.getCurrentUser().userState == UserState.DisabledFromInLeague
                    && CurrentSession.getCurrentUser().removedReason.equals("disabled_from_timeout")) {
                isTimedOut = true;
            }
        } catch (Exception x) {

        }

        // Exactly one of the two rows appears: reactivation while timed out, a timeout request
        // otherwise.
        if (isTimedOut) {
            settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Reactivate Account", this::onReactivateClick));
        }

        if (!isTimedOut) {
            settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Request a Circle Time Out", this::onTimeoutClick));
        }

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Restore Purchases", this::onRestorePurchasesClick));

        // Only members get the subscription management row.
        if (CurrentSession.getCurrentUser().member()) {
            settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Manage Subscriptions", this::onManageSubscriptionsClick));
        }

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, CurrentSession.getGlobalSettings().gdpr_button_text, this::onGdprClick));

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Rate Us on the Play Store", this::onRateUsClick));

        sections.add(new Pair<>("Support", settingsItems));
    }

    /**
     * Adds the Stats section only when the person and its member stats exist; the "Referral
     * Quality" stat is skipped, so a list holding only that stat yields a section with just its
     * header row.
     */
    private void buildStatsSection() {
        LinkedList<SettingsItem> statsItems = new LinkedList<>();

        if (getPerson() != null && getPerson().getMemberStats() != null) {
            for (UserStat stat : getPerson().getMemberStats()) {
                if (stat.title.equals("Referral Quality")) {
                    continue;
                }

                addStatItem(statsItems, stat);
            }

            sections.add(new Pair<>("Stats", statsItems));
        }
    }

    /**
     * Accounts whose state value starts with "disabled" are offered activation, all others
     * deactivation; the flag is captured for onDeactivateToggled. Under EMPTY_HEADER_TAG with one
     * item, the header renders as the black group header.
     */
    private void buildAccountStatusSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        boolean isActivateState = getPerson().userState.getValue().startsWith("disabled");

        String activateString = isActivateState ? "Activate Account" : "Deactivate Account";

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, activateString, v -> onDeactivateToggled(isActivateState, v)));

        sections.add(new Pair<>(EMPTY_HEADER_TAG, settingsItems));
    }

    /**
     * One-item section under the sentinel title, rendered with the black group header like the
     * account status and delete sections.
     */
    private void buildLogoutSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Logout", this::onLogoutClick));

        sections.add(new Pair<>(EMPTY_HEADER_TAG, settingsItems));
    }

    private void buildDeleteSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Delete Account", this::onDeleteAccountClick));

        sections.add(new Pair<>(EMPTY_HEADER_TAG, settingsItems));
    }

    /**
     * A list of dialog sample rows; the shared callback shows whatever text a dialog returns in a
     * snackbar.
     */
    private void buildDebugPromptsSection() {
        List<SettingsItem> settingsItems = new LinkedList<>();

        PromptDialogs.StringCallback stringCallback = value -> showMessage(value);

        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Message Only Dialog", this::showMessageToConcierge));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Standard One Button Dialog", this::showSimpleDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "One Button Only", this::showOneButtonDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "One Button Long Text", this::showLongTextDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Standard One Button with Icon", this::showIconDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "One Button, Embedded Link", view -> showLinkDialog(stringCallback, view)));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Title, Message, Button, Cancel", this::showMessageDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "2 Button Dialog + Cancel", this::showTwoButtonDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "3 Primary Button", this::showThreeButtonDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Primary + Secondary + Cancel Buttons", this::showPrimaryDialog));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Edit Text with Button", view -> showEditTextDialog(stringCallback, view)));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Sample Power Move Made Prompt", view -> showPowerMoveDialog(stringCallback, view)));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "EVERYTHING dialog",  view -> showEverythingDialog(stringCallback, view)));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Rate Survey Prompt", this::onRateSurveyClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "RESET Rate Survey Prompt", this::onResetRateSurveyClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "SMS Prompt", this::onSmsPromptClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Speed Date Survey", this::onSpeedDateSurveyClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Speed Date Hereby Commit", this::onSpeedDateCommitClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Flag Prompt", this::onFlagPromptClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Waitlist Welcome Flow", this::onWaitlistClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "NEW: Home Run w Female Concierge", this::onConciergeFemaleClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "NEW: Home Run w Male Concierge", this::onConciergeClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "NEW: You're In to CircleCo", this::onNewPromptClick));
        settingsItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Show Policy Prompt", this::onPolicyPromptClick));

        sections.add(new Pair<>("Debug Prompts", settingsItems));
    }

    /**
     * Opens the policy prompt activity for the terms of service type.
     */
    private void onPolicyPromptClick(View view) {
        Intent i = new Intent(getActivity(), PolicyPromptActivity.class);
        i.putExtra("type", PolicyPromptTypes.PolicyType.TermsOfService);
        startActivity(i);
    }

    /**
     * Builds an event join prompt for a fixed event id and shows it through the host activity.
     */
    private void onNewPromptClick(View view) {
        Dialog eventPrompt = EventJoinPrompt.createJoinPrompt(requireContext(), "83155e35-fa03-41bf-ad4d-9c39332ec99d", true, null);
        showDialog(eventPrompt);
    }

    /**
     * Developer rows: a simulation switch backed by VersionGate's override flag, data resets,
     * analytics dumps and crash reporting tests.
     */
    private void buildDebugSection() {
        List<SettingsItem> debugItems = new LinkedList<>();

        linkedInSimulateSwitch = new SwitchItem(R.layout.settings_switch_button_layout, "Simulate Failed LinkedIn HTML Profile Parse",
                VersionGate.instance.getOverrideEnabled(), this::onLinkedInSimulateToggled);
        debugItems.add(linkedInSimulateSwitch);

        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Clear Potentials", this::onClearPotentialsClick));

        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Reset Speed Date Count", this::onResetSpeedDateClick));
        String goldenTicketString = "Redeem Golden Ticket";
        if(CurrentSession.getGlobalSettings().isFastPassNamingActive) {
            goldenTicketString = "Redeem Fast Pass";
        }
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, goldenTicketString, this::onRedeemGoldenTicketClick));

        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Send HappyHour", SettingsFragment::onSendHappyHourClick));
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Force New Onboarding Flow again", this::onForceOnboardingClick));
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Override Scout URL with direct purchase options.", SettingsFragment::overrideScoutUrl));
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Print API Counts", SettingsFragment::printApiCounts));
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Dump unsent AppEvents to log", SettingsFragment::dumpAppEvents));

        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Test Firebase Non-Fatal Crash", SettingsFragment::throwNonFatal));
        debugItems.add(new SettingsItem(R.layout.settings_clickable_text_layout, "Test Firebase Crash", SettingsFragment::throwTestCrash));

        sections.add(new Pair<>("Debug", debugItems));
    }

    /**
     * Throws from the click handler, which ends the app with this exception.
     */
    private static void throwTestCrash(View view) {
        throw new RuntimeException("Test Crash");
    }

    /**
     * Records an exception with Crashlytics without throwing it, so the app keeps running.
     */
    private static void throwNonFatal(View view) {
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Test Non-Fatal Crash"));
    }

    private static void dumpAppEvents(View view) {
        LeagueApp.analyticsLogger.dump();
    }

    /**
     * Sample input dialog; the entered text goes to onSubmitted when the primary button is
     * pressed.
     */
    private void showEditTextDialog(PromptDialogs.StringCallback onSubmitted, View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setInputHint("Hint");
        prompt.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        prompt.addPrimaryButton("Button 1", onSubmitted);

        prompt.showCancelButton("Cancel", null);

        showDialog(prompt);
    }

    private void showPrimaryDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Title");

        prompt.addPrimaryButton("Button 1", null);
        prompt.addSecondaryButton("Button 2", null);
        prompt.showCancelButton("Cancel", null);

        showDialog(prompt);
    }

    private void showMessageDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Title");
        prompt.setMessageText("Here are words that you will see in the message field when you power move someone.");

        prompt.addPrimaryButton("Yes", null);
        prompt.showCancelButtonWithText("Not Now");

        showDialog(prompt);
    }

    private void showThreeButtonDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Title");

        prompt.addPrimaryButton("Button 1", null);
        prompt.addPrimaryButton("Button 2", null);
        prompt.addPrimaryButton("Button 3", null);

        showDialog(prompt);
    }

    private void showTwoButtonDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Title");

        prompt.addPrimaryButton("Button 1", null);
        prompt.addPrimaryButton("Button 2", null);
        prompt.showCancelButtonWithText("Cancel");

        showDialog(prompt);
    }

    /**
     * Sample dialog whose message contains a tappable phrase wired to the action callback.
     */
    private void showLinkDialog(PromptDialogs.StringCallback action, View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Title Words");

        prompt.addPrimaryButton("I'm a button", null);
        prompt.setMessageLink("27 people hearted Alex before you. It could take 6 days for him to see your profile.\n\nPower Move for 1 Ticket to guarantee he sees you next.\nUpgrade to Power Move free.",
                "Upgrade to Power Move free", action);

        showDialog(prompt);
    }

    private void showIconDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setIconResource(R.drawable.accept_filled);
        prompt.setTitleText("Power Move");
        prompt.setMessageText("Here are words that you will see in the message field when you power move someone.");

        prompt.addPrimaryButton(null, null);

        prompt.setFooterText("Power Moves are anonymous unless you you send a message on the next screen.");

        showDialog(prompt);
    }

    private void showSimpleDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireActivity());
        prompt.setTitleText("Title Words");
        prompt.setMessageText("Message");

        prompt.addPrimaryButton("I'm a button", null);

        showDialog(prompt);
    }

    private void showOneButtonDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireActivity());

        prompt.addPrimaryButton("I'm a button", null);

        showDialog(prompt);
    }

    private void showLongTextDialog(View view) {
        StyledDialog prompt = new StyledDialog(requireActivity());

        prompt.addPrimaryButton("Turn off chat notifications", null);

        showDialog(prompt);
    }

    /**
     * Sample dialog with a message field whose text goes to the action callback.
     */
    private void showPowerMoveDialog(PromptDialogs.StringCallback action, View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Power Move Made!");
        prompt.setMessageText("Send a message & we'll let Alex know you've already liked him.");

        prompt.setInputHint("Type your message");

        prompt.addPrimaryButton("Send for 1 Ticket", action);

        prompt.showCancelButton("Cancel", null);

        prompt.setFooterText("Sending a message with your Power Move increases probability of match 3X");

        showDialog(prompt);
    }

    /**
     * Sample combining an icon, a linked message, an input field, primary, secondary and cancel
     * buttons and a footer.
     */
    private void showEverythingDialog(PromptDialogs.StringCallback action, View view) {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setIconResource(R.drawable.accept_filled);
        prompt.setTitleText("Everything");
        prompt.setMessageLink("This dialog contains everything under the sun. An Icon, Title, Long Message with Link, Button, Cancel and even a Footer.",
                "Long Message with Link", action);
        prompt.setInputHint("Background Hint");

        prompt.addPrimaryButton("Primary", action);
        prompt.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        prompt.addSecondaryButton("Secondary", action);

        prompt.showCancelButton(null, null);

        prompt.setFooterText("The debug version of the app always contains easter eggs.");

        showDialog(prompt);
    }

    /**
     * Shows a dialog through the host; requireActivity throws when detached, and the cast requires
     * the host to be a BaseActivity.
     */
    private void showDialog(Dialog prompt) {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.showDialog(prompt);
    }

    private static void noOpDismiss(String result) {

    }

    /**
     * Forwards every result to the Facebook login helper, clears awaitingExternalAuth for the four
     * external auth codes whatever the outcome, and acts further only on RESULT_OK. A maps result
     * updates the location and returns; an Instagram or Twitter result sets that handle as active;
     * Amazon and Snapchat results only choose an event name. Any recognised auth result then saves
     * the profile with an "update_active_handle." event and rebuilds the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Person person = getPerson();

        // With no cached person the result is dropped entirely, Facebook handling included.
        if (person == null) {
            Timber.e("Got activity result, but user was null");
            return;
        }

        FacebookLoginHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data);

        if (requestCode == INSTAGRAM_REQUEST || requestCode == TWITTER_REQUEST
                || requestCode == AMAZON_REQUEST || requestCode == SNAPCHAT_REQUEST) {
            awaitingExternalAuth = false;
        }

        if (resultCode == Activity.RESULT_OK) {
            String eventName = "";
            switch (requestCode) {
                case MAPS_REQUEST:
                    updateLocationFromMapActivityResult(data, new SettingsCellFactory.ResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    return;
                case INSTAGRAM_REQUEST: {
                    awaitingExternalAuth = false;
                    person.setActiveHandle(Person.HandleTypes.Instagram);
                    eventName = "instagram";
                    break;
                }
                case TWITTER_REQUEST: {
                    // A returned access token starts a forced user fetch and a global settings
                    // refresh before the handle is saved.
                    String twitterAccessToken = data.getStringExtra("accessToken");

                    if (twitterAccessToken != null) {
                        CurrentSession.forceGetUserFromServer(true, null);

                        CurrentSession.updateGlobalSettings(false, null);
                    }

                    awaitingExternalAuth = false;
                    person.setActiveHandle(Person.HandleTypes.Twitter);
                    eventName = "twitter";
                    break;
                }
                case AMAZON_REQUEST: {
                    awaitingExternalAuth = false;
                    eventName = "amazon";
                    break;
                }
                case SNAPCHAT_REQUEST: {
                    awaitingExternalAuth = false;

                    eventName = "snapchat";
                    break;
                }
                // Unknown request codes save nothing and skip the rebuild.
                default:
                    return;
            }

            saveProfile(person, buildAnalyticsEvent(eventName));

            updateUIWithUserData();
        }
    }

    /**
     * Adds a row with the stat's title and its value plus a trailing space, tinted as a whole;
     * tapping shows the stat's note in an OK prompt.
     */
    private void addStatItem(List<SettingsItem> items, UserStat stat) {
        SpannableString spannable = new SpannableString(stat.value + " ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        items.add(new ButtonItem(R.layout.settings_black_button_layout, stat.title, v -> onEndorsementClick(stat, v), spannable));
    }

    private void onEndorsementClick(UserStat stat, View v) {
        PromptDialogs.StringCallback st = value -> noOpDismiss(value);
        Dialog prompt = PromptDialogs.createOkPrompt(requireContext(), stat.title, stat.note, "Got it!", st);
        prompt.show();
    }

    /**
     * Builds the handle change event; a null handle type gives "update_active_handle.null" through
     * string concatenation.
     */
    private AppEvent buildAnalyticsEvent(@Nullable String handleType) {
        return new AppEvent(SETTINGS_SCREEN_NAME, ACTIVE_HANDLE_EVENT_PREFIX + handleType, null, null);
    }

    /**
     * Shown when neither Instagram nor Twitter is linked; each button starts the matching auth
     * flow.
     */
    private void showHandleSyncDialog() {
        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText(getResources().getString(R.string.customize_handle));
        prompt.setMessageText(getResources().getString(R.string.handle_sync_dialog_message));

        prompt.addPrimaryButton(getResources().getString(R.string.use_instagram), this::onUseInstagramPick);
        prompt.addPrimaryButton(getResources().getString(R.string.use_twitter), this::onUseTwitterPick);

        prompt.showDefaultCancelButton();

        prompt.show();
    }

    /**
     * Offers each service as a handle source: a linked service is set active and saved right away,
     * an unlinked one starts its auth flow.
     */
    private void showHandleChooser() {
        Person person = getPerson();

        if (person == null) {
            return;
        }

        StyledDialog prompt = new StyledDialog(requireContext());
        prompt.setTitleText("Select a Circle Handle");

        PromptDialogs.StringCallback instagramClickCallback;
        String instagramPrompt;
        if (person.isInstagramLinked()) {
            instagramPrompt = "Use Instagram - " + person.instagramHandle;
            instagramClickCallback = value -> setInstagramHandle(person, value);
        } else {
            instagramPrompt = getResources().getString(R.string.sync_instagram);
            instagramClickCallback = this::onInstagramSyncPick;
        }

        prompt.addPrimaryButton(instagramPrompt, instagramClickCallback);

        if (person.isTwitterLinked()) {
            prompt.addPrimaryButton("Use Twitter - " + person.twitterHandle, value -> setTwitterHandle(person, value));
        } else {
            prompt.addPrimaryButton(getResources().getString(R.string.sync_twitter), this::onTwitterSyncPick);
        }

        prompt.showDefaultCancelButton();

        prompt.show();
    }

    /**
     * Same routing as the header's edit button: with no linked account the sync dialog, otherwise
     * the chooser.
     */
    private void onHandleClick(View view) {
        if (!getPerson().isInstagramLinked() && !getPerson().isTwitterLinked()) {
            showHandleSyncDialog();
        } else {
            showHandleChooser();
        }
    }

    /**
     * Makes Twitter the active handle, saves the profile with its analytics event and rebuilds the
     * list.
     */
    private void setTwitterHandle(Person person, String value) {
        person.setActiveHandle(Person.HandleTypes.Twitter);

        AppEvent appEvent = buildAnalyticsEvent("twitter");

        saveProfile(person, appEvent);

        updateUIWithUserData();
    }

    private void setInstagramHandle(Person person, String value) {
        person.setActiveHandle(Person.HandleTypes.Instagram);

        AppEvent appEvent = buildAnalyticsEvent("instagram");

        saveProfile(person, appEvent);
    }

    private void onInstagramSyncPick(String value) {
        startInstagramAuth();
    }

    private void onUseInstagramPick(String value) {
        startInstagramAuth();
    }

    private void onTwitterSyncPick(String value) {
        startTwitterAuth();
    }

    private void onUseTwitterPick(String value) {
        startTwitterAuth();
    }

    /**
     * Does nothing unless the current user carries preblock data, which is passed to
     * PreblockActivity as an extra.
     */
    private void onPreblockClick(View view) {
        if (CurrentSession.getCurrentUser() == null || CurrentSession.getCurrentUser().preblock == null) {
            return;
        }

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, PREBLOCK_TAPPED_EVENT));

        Intent i = new Intent(getActivity(), PreblockActivity.class);

        i.putExtra(PreblockActivity.EXTRA_PREBLOCK, CurrentSession.getCurrentUser().preblock);

        startActivity(i);
    }

    private void onEditProfileClick(View view) {
        startActivity(new Intent(getActivity(), EditProfileActivity.class));

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_UPDATE_PROFILE_EVENT));
    }

    /**
     * The map result comes back as MAPS_REQUEST and is applied in onActivityResult;
     * onLocationClick starts the same flow with the same event.
     */
    private void onChangeCityClick(View view) {
        startActivityForResult(new Intent(getContext(), MapsActivity.class), MAPS_REQUEST);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_CHANGE_CITY_EVENT));
    }

    private void onViewProfileClick(View view) {
        Intent i = new Intent(getActivity(), UserProfileActivity.class);
        i.putExtra("SHOW_BACK_NAV", true);
        startActivity(i);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_SHOW_PROFILE_EVENT));
    }

    /**
     * Members edit their intro message in a prompt, others get an upgrade offer. The stored
     * message uses a "%NAME%" placeholder shown as "[NAME]" while editing, and saveIntroMessage
     * converts it back: "Hi %NAME%" appears as "Hi [NAME]".
     */
    private void onIntroMessageClick(View view) {
        Context context = getContext();

        if (context == null) {
            return;
        }

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, "shortcuts.editHomeRunMessage"));

        Dialog dialog;
        if (CurrentSession.getCurrentUser().member()) {
            String defaultMessage = CurrentSession.getGlobalSettings().homerunDefaultMessage.replace("%NAME%", "[NAME]");
            AppPreferences prefs = AppPreferences.instance;
            // Without a stored message the global default is offered, converted the same way.
            String currentMessage = prefs.getIntroMessage() != null ? prefs.getIntroMessage().replace("%NAME%", "[NAME]") : defaultMessage;
            dialog = PromptDialogs.createPromptDialog(context, "Intro Message", null, "", currentMessage,
                    "OK", false, value -> saveIntroMessage(context, value));
        } else {
            dialog = PromptDialogs.createPromptWithStringCallback(context, "Members Only Feature!",
                    "Saving a custom intro message is a members-only feature. Do you want to upgrade now?", "OK",
                    "Cancel", this::onIntroUpgradeConfirmed);
        }

        dialog.show();
    }

    /**
     * A non-empty message is stored with "[NAME]" turned back into "%NAME%"; an empty or null one
     * asks for confirmation before the stored message is cleared. Being static, it uses only the
     * context passed in.
     */
    private static void saveIntroMessage(Context context, String message) {
        if (message != null && !message.equals("")) {
            AppPreferences.instance.setIntroMessage(message.replace("[NAME]", "%NAME%"));
        } else {
            PromptDialogs.createPromptWithStringCallback(context, "Confirm", "Are you sure you want to save an empty message?", "OK", "Cancel", SettingsFragment::clearIntroMessage)
                    .show();
        }
    }

    /**
     * Confirming the empty message stores an empty string.
     */
    private static void clearIntroMessage(String value) {
        AppPreferences.instance.setIntroMessage("");
    }

    private void onIntroUpgradeConfirmed(String value) {
        openInterstitial("membership", UPGRADE_MEMBERSHIP_EVENT);
    }

    private static void printApiCounts(View view) {
        CurrentSession.printAPICounts();
    }

    private void onBoostProfileClick(View view) {
        openInterstitial("profileBoost", PROFILE_BOOST_POST_COMPLETION_EVENT);
    }

    /**
     * Resets potentials on the server and, on success, removes every locally saved Batch.
     */
    private void onClearPotentialsClick(View view) {
        CurrentSession.getAPIImpl().resetPotentials().enqueue(new LeagueCallback<Void>(getActivity(), "Resets...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {

            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Batch.removeAllSaved();
            }
        });
    }

    /**
     * Reports the redemption outcome in a short toast.
     */
    private void onRedeemGoldenTicketClick(View view) {
        CurrentSession.attemptRedeemGoldenTicket(c -> showRedeemResult(c));
    }

    private void showRedeemResult(boolean success) {
        String message = "Redeem Successful";
        if(!success) {
            message = "Redeem Unsuccessful";
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls testExpireBatch on the last batch when it reports itself expired, then fires the happy
     * hour broadcast.
     */
    private static void onSendHappyHourClick(View view) {
        Batch lastBatch = Batch.getLastBatch();
        if (lastBatch.isExpired()) {
            lastBatch.testExpireBatch();
        }

        HappyHourBroadcastReceiver.triggerHappyHour();
    }

    private void onResetSpeedDateClick(View view) {
        viewModel.resetSpeedDateCount();
        Toast.makeText(getContext(), "Cleared", Toast.LENGTH_SHORT).show();
    }

    private static void onNameClick(View view) {
    }

    private static void onFriendsClick(View view) {

    }

    private static void onDateAppliedClick(View view) {

    }

    private void onGdprClick(View view) {
        requestDataExport();
    }

    /**
     * Asks the server to email the user's data; failure shows a long toast, success an OK prompt
     * that includes the user's email when a user is cached.
     */
    private void requestDataExport() {
        CurrentSession.getAPIImpl().getLeagueData().enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getContext(), "Failed sending your data. Please try again later.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Person user = CurrentSession.getCurrentUser();
                String message = String.format("We've recieved your request and will send your data by email %s within 48 hours.", user != null? " to " + user.email : null);
                LeagueApp.showDialog(PromptDialogs.createOkPrompt(getActivity(), "Emailing Your Data", message, "Got it!", null));
            }
        });
    }

    /**
     * Refreshes billing purchases, schedules a user sync with a delay of 10, and explains the
     * restore in a dialog naming the support email from global settings.
     */
    private void onRestorePurchasesClick(View view) {
        LeagueApp.refreshBillingPurchases();
        CurrentSession.delayedSyncCurrentUserWithServer(10, true);
        LeagueApp.showDialog(PromptDialogs.createOkPrompt(getActivity(), "Restoring all Purchases", "We are attempting to restore your existing purchases with Circle. " +
                "This may take a minute to complete and your account should be credited with your missing purchases. Still not working? Contact your concierge or " + CurrentSession.getGlobalSettings().support_email, "Got it!", null));
    }

    /**
     * Opens the subscription management URL from global settings in a web view.
     */
    private void onManageSubscriptionsClick(View view) {
        Intent intent = new Intent(getActivity(), BasicWebViewActivity.class);
        intent.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().manage_subscriptions_url);
        startActivity(intent);
    }

    private void onBugReportClick(View view) {
        AppHelper.emailBugReport(getActivity());
    }

    private void onFaqClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "FAQ");
        i.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().support_faq_url);
        startActivity(i);
    }

    private void onSafetyReportClick(View view) {
        AppHelper.emailSafetyReport(getActivity());
    }

    private void onFeedbackClick(View view) {
        AppHelper.emailHelpRequest(getActivity());
    }

    private void onSupportClick(View view) {
        AppHelper.emailSupportRequest(getActivity());
    }

    private void onRateUsClick(View view) {
        AppHelper.openPlayStoreListing(getActivity());
    }

    private void onTermsClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "Privacy Policy");
        i.putExtra("EXTRA_URL", PRIVACY_POLICY_URL);
        startActivity(i);
    }

    private void onTermsOfServiceClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "Terms of Service");
        i.putExtra("EXTRA_URL", TERMS_OF_SERVICE_URL);
        startActivity(i);
    }

    private void onMissionClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "Read our Mission");
        i.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().read_our_mission_url);
        startActivity(i);
    }

    private void onSpeedDateFaqClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "Speed Date FAQ");
        i.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().speedDateFAQUrl);
        startActivity(i);
    }

    /**
     * Shows the waitlist welcome DialogFragment through the activity's support fragment manager.
     */
    private void onWaitlistClick(View view) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        WaitlistWelcomeDialog welcomeDialog = new WaitlistWelcomeDialog();
        welcomeDialog.show(fm, "WaitlistWelcomeDialog");
    }

    /**
     * Shows the home run dialog for a fixed person id; onConciergeFemaleClick does the same with
     * another id.
     */
    private void onConciergeClick(View view) {
        Dialog conciergeHomeRunDialog = MatchPrompt.createHomeRunDialog(requireContext(), "Concierge", "e63c3a6f-e6b1-464e-b079-c9098a4d0e8a");
        showDialog(conciergeHomeRunDialog);
    }

    private void onConciergeFemaleClick(View view) {
        Dialog conciergeHomeRunDialog = MatchPrompt.createHomeRunDialog(requireContext(), "Concierge", "9812ca7d-2538-41e2-aae1-d3d0654e11e4");
        showDialog(conciergeHomeRunDialog);
    }

    private void onJoinTeamClick(View view) {
        Intent i = new Intent(getActivity(), BasicWebViewActivity.class);
        i.putExtra("EXTRA_TITLE", "Join our Team");
        i.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().join_our_team_url);
        startActivity(i);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, ABOUT_JOIN_TEAM_EVENT));
    }

    /**
     * Logs out through CurrentSession with the host activity.
     */
    private void onLogoutClick(View view) {
        CurrentSession.logout(getActivity());
    }

    private void onAccountTypeClick(View view) {
        openInterstitial("membership", SHOW_MEMBERSHIP_EVENT);
    }

    /**
     * Logs the endorse event, opens the share flow, then logs the send event.
     */
    private void onEndorseFriendClick(View view) {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, ENDORSE_FRIEND_EVENT));

        AppHelper.shareApp(getActivity(), false);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, ENDORSEMENT_SEND_EVENT));
    }

    private void onAmazonVerifyClick(View view) {
        startAmazonAuth();
    }

    /**
     * The verified Amazon row leads to an unlink confirmation; unlinkService clears amazonId
     * because "Amazon" falls to its last branch.
     */
    private void onAmazonLinkClick(View view) {
        confirmUnlink("Amazon", this::onAmazonUnlinkConfirmed);
    }

    private void onAmazonUnlinkConfirmed(String result) {
        unlinkService("Amazon");
    }

    /**
     * Logs the pass event and opens the same share flow as onSendClick.
     */
    private void onSendFastPassClick(View view) {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, USE_VIP_PASS_EVENT));

        AppHelper.shareApp(getActivity(), true);
    }

    private void onSendClick(View view) {
        AppHelper.shareApp(getActivity(), true);
    }

    /**
     * onPreferencesClick opens the same preferences screen with the same extras and event.
     */
    private void onEditPreferencesClick(View view) {
        Intent i = new Intent(getActivity(), EditPreferencesActivity.class);
        i.putExtra("mode", SettingsActivityMode.Default);
        i.putExtra("SHOW_BACK_NAV", true);
        startActivity(i);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_EDIT_PREFERENCES_EVENT));
    }

    private void onLocationClick(View view) {
        Intent i = new Intent(getContext(), MapsActivity.class);
        startActivityForResult(i, MAPS_REQUEST);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_CHANGE_CITY_EVENT));
    }

    private void onPreferencesClick(View view) {
        Intent i = new Intent(getActivity(), EditPreferencesActivity.class);
        i.putExtra("mode", SettingsActivityMode.Default);
        i.putExtra("SHOW_BACK_NAV", true);
        startActivity(i);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHORTCUT_EDIT_PREFERENCES_EVENT));
    }

    /**
     * Clears the completed-onboarding preference, then logs out.
     */
    private void onForceOnboardingClick(View view) {
        AppPreferences.instance.setHasCompletedOnboarding(false);
        CurrentSession.logout(getActivity());
    }

    /**
     * Runs a badge request behind a progress indicator. The error dialog is built with
     * requireActivity before enqueueing and serves both failure paths: the request itself failing
     * and the follow-up forced user fetch failing. Progress is hidden by a successful fetch or,
     * after an error, when the user acknowledges the dialog through onRefreshDone.
     */
    private void handleBadgeCall(Call<Void> call, String messageBody, String title, String errorMessage) {
        Dialog errorDialog = PromptDialogs.createOkPrompt(requireActivity(), title, errorMessage, "OK", SettingsFragment::onRefreshDone);
        LeagueApp.showProgress(messageBody);
        call.enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                errorDialog.show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {
                    @Override
                    public void onSuccess(Person person1) {
                        LeagueApp.hideProgress();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        errorDialog.show();
                    }
                });

            }
        });
    }

    private static void onRefreshDone(String s) {
        LeagueApp.hideProgress();
    }

    /**
     * Does nothing unless the global Apple unlink feature is on.
     */
    private void onAppleUnlinkClick(View view) {
        if(CurrentSession.getGlobalSettings().isAppleUnlinkActive) {
            confirmUnlink("Apple", this::onAppleUnlinkConfirmed);
        }
    }

    private void onAppleUnlinkConfirmed(String result) {
        unlinkApple();
    }

    /**
     * Logs the unlink event and sends the Apple unlink request through handleBadgeCall; the Google
     * and relink methods below follow the same pattern with their own messages.
     */
    private void unlinkApple() {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, UNLINK_APPLE_BADGE_EVENT));
        handleBadgeCall(CurrentSession.getAPIImpl().unlinkAppleBadge(), "Unlinking", "Error Unlinking Apple", "There was an error unlinking your apple account");
    }

    private void onAppleRelinkClick(View view) {
        relinkApple();
    }

    private void onGoogleUnlinkClick(View view) {
        confirmUnlink("Google", this::onGoogleUnlinkConfirmed);
    }

    private void onGoogleUnlinkConfirmed(String result) {
        unlinkGoogle();
    }

    private void unlinkGoogle() {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, UNLINK_GOOGLE_BADGE_EVENT));
        handleBadgeCall(CurrentSession.getAPIImpl().unlinkGoogleBadge(), "Unlinking", "Error Unlinking Google", "There was an error unlinking your google account");
    }

    private void onRelinkGoogleClick(View view) {
        relinkGoogle();
    }

    private void relinkApple() {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, RELINK_APPLE_BADGE_EVENT));
        handleBadgeCall(CurrentSession.getAPIImpl().relinkAppleBadge(), "Verifying details", "Error Verifying Apple", "There was an error verifying your apple account");
    }

    private void relinkGoogle() {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, RELINK_GOOGLE_BADGE_EVENT));
        handleBadgeCall(CurrentSession.getAPIImpl().relinkGoogleBadge(), "Verifying details", "Error Verifying Google", "There was an error verifying your google account");
    }

    /**
     * Starts LinkedIn linking through SocialLoginHelper with the host activity.
     */
    private void onLinkedinLinkClick(View view) {
        SocialLoginHelper.INSTANCE.linkLinkedIn(getActivity());
    }

    private void onFacebookLinkClick(View view) {
        connectFacebook();
    }

    /**
     * Chains three steps: Facebook login through FacebookLoginHelper, then, if the fragment is
     * still attached, connecting the Facebook account to the user, then on connect success a
     * Facebook login into the session. Cancel, error and failure callbacks do nothing.
     */
    private void connectFacebook() {
        CurrentSession.ConnectCallback instance = new CurrentSession.ConnectCallback() {
            @Override
            public void onAuthConnectFailure() {
            }

            @Override
            public void onExistingAccount(boolean create) {
            }

            @Override
            public void onAuthConnectSuccess() {
                CurrentSession.fbLogin(getActivity(), new CurrentSession.LoginCallback() {
                    @Override
                    public void onSuccess(Person user) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });

                Timber.e("facebook -> circle auth success");
            }
        };

        FacebookLoginHelper.INSTANCE.logIn(requireActivity(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (getActivity() != null) {
                    CurrentSession.connectUserWithFacebook(getActivity(), true, false, instance);
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        }, true);
    }

    /**
     * Starts phone verification in add-phone mode with the settings source; openAddPhone builds
     * the same intent.
     */
    private void onAddPhoneClick(View view) {
        Intent intent = intentFactory.createIntent(requireActivity(), SmsAuthFlow.SmsAuthSource.AddPhone, SmsAuthFlow.VerificationSource.SettingsAddPhone);
        requireActivity().startActivity(intent);
    }

    /**
     * Sends the user to the verification interstitial without logging an event.
     */
    private void onVerificationClick(View view) {
        openInterstitial("verification", null);
    }

    private void onInstagramUnlinkClick(View view) {
        confirmUnlink("Instagram", this::onInstagramUnlinkConfirmed);
    }

    private void onInstagramUnlinkConfirmed(String result) {
        unlinkInstagram();
    }

    /**
     * Instagram uses its own unlink endpoint through handleBadgeCall, while Twitter, Snapchat and
     * Amazon go through unlinkService.
     */
    private void unlinkInstagram() {
        handleBadgeCall(CurrentSession.getAPIImpl().unlinkInstagram(), "Unlinking", "Error Unlinking Instagram", "There was an error unlinking your instagram");
    }

    private void onTwitterUnlinkClick(View view) {
        confirmUnlink("Twitter", this::onTwitterUnlinkConfirmed);
    }

    private void onTwitterUnlinkConfirmed(String result) {
        unlinkService("Twitter");
    }

    private void onSnapchatUnlinkClick(View view) {
        confirmUnlink("Snapchat", this::onSnapchatUnlinkConfirmed);
    }

    private void onSnapchatUnlinkConfirmed(String result) {
        unlinkService("Snapchat");
    }

    /**
     * Clears the chosen service's field on the cached person and saves the whole profile.
     * "Twitter" clears twitterHandle, "Snapchat" snapchatHandle, and any other name amazonId.
     * Success replaces the current user with the response and hides progress; failure shows an
     * error prompt, and progress stays until that prompt is acknowledged.
     */
    private void unlinkService(String serviceName) {
        LeagueApp.showProgress("Unlinking");
        Person person = getPerson();

        if (person == null) {
            Timber.e("Tried to unlink Verification, but user is null");
            return;
        }

        if ("Twitter".equals(serviceName)) {
            person.twitterHandle = "";
        } else if ("Snapchat".equals(serviceName)) {
            person.snapchatHandle = "";
        } else {
            person.amazonId = "";
        }

        CurrentSession.getAPIImpl().saveProfile(person).enqueue(new LeagueCallback<Person>() {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable e) {
                PromptDialogs.StringCallback cb = value -> hideProgressAfterAck(value);

                Dialog errorDialog = PromptDialogs.createOkPrompt(requireContext(), "Error Unlinking " + serviceName, "There was an error unlinking your " + serviceName + " account", "OK", cb);
                errorDialog.show();
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                CurrentSession.updateCurrentUser(response.body());
                LeagueApp.hideProgress();
            }
        });
    }

    private static void hideProgressAfterAck(String s) {
        LeagueApp.hideProgress();
    }

    /**
     * The callback is passed as the handler of the "Unlink" button.
     */
    private void confirmUnlink(String platform, PromptDialogs.StringCallback unlinkCallback) {
        String title = "Unlink " + platform;
        String message = "Are you sure you want to unlink " + platform;
        Dialog unlinkTwitterDialog = PromptDialogs.createPromptWithStringCallback(requireActivity(), title, message, "Unlink", "Cancel", unlinkCallback);
        unlinkTwitterDialog.show();
    }

    private void onInstagramSyncClick(View view) {
        startInstagramAuth();
    }

    private void onTwitterSyncClick(View view) {
        startTwitterAuth();
    }

    private void onSnapchatSyncClick(View view) {
        startSnapchatAuth();
    }

    private void startInstagramAuth() {
        // Set before launching, so the onResume that follows the auth screen skips the silent
        // server refresh. onActivityResult clears it when the auth result comes back.
        awaitingExternalAuth = true;
        Intent intent = new Intent(getActivity(), InstagramWebViewAuthActivity.class);
        intent.putExtra(EXTRA_SHOULD_SYNC_CURRENT_USER_KEY, true);
        startActivityForResult(intent, INSTAGRAM_REQUEST);
    }

    /**
     * Sets awaitingExternalAuth for the same reason as startInstagramAuth; TWITTER_REQUEST is
     * handled in onActivityResult.
     */
    private void startTwitterAuth() {
        awaitingExternalAuth = true;
        Intent intent = new Intent(getActivity(), TwitterWebViewAuthActivity.class);
        intent.putExtra(EXTRA_SHOULD_SYNC_CURRENT_USER_KEY, true);
        startActivityForResult(intent, TWITTER_REQUEST);
    }

    /**
     * Amazon and Snapchat auth start without the sync extra; their results clear the flag in
     * onActivityResult.
     */
    private void startAmazonAuth() {
        awaitingExternalAuth = true;
        startActivityForResult(new Intent(getActivity(), AmazonWebViewAuthActivity.class), AMAZON_REQUEST);
    }

    private void startSnapchatAuth() {
        awaitingExternalAuth = true;
        startActivityForResult(new Intent(getActivity(), SnapchatWebViewAuthActivity.class), SNAPCHAT_REQUEST);
    }

    /**
     * Stores the choice on the item so rebinding shows it, saves it in AppPreferences, posts an
     * ObjectEvent carrying this fragment on the default EventBus, and logs the units change with
     * the person id when a user exists.
     */
    private void onMetricToggled(SwitchItem toggle, CompoundButton view, boolean isChecked) {
        toggle.checked = isChecked;
        AppPreferences.instance.setMetricEnabled(isChecked);

        EventBus.getDefault().post(new ObjectEvent(this));

        Person person = CurrentSession.getCurrentUser();

        if (person != null) {
            LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, TOGGLED_PREFERRED_UNITS_EVENT, person.personId, isChecked ? "metric" : "not-metric"));
        }
    }

    /**
     * Collects a new address in an email-typed field; the Update button passes the text to
     * changeEmail.
     */
    private void onUpdateEmailClick(View view) {
        StyledDialog update = new StyledDialog(requireContext());
        update.setTitleText("Update Email");
        update.setMessageText("A confirmation email will be sent to your new email address");
        update.setInputHint("New Email");
        update.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        update.addPrimaryButton("Update", this::changeEmail);
        update.showDefaultCancelButton();
        LeagueApp.showDialog(update);

        trackEvent(SHOW_UPDATE_EMAIL_EVENT);
    }

    /**
     * Rejects a null or empty address locally. Otherwise the address goes through
     * AppHelper.urlEncodeUtf8 before sending, and if encoding throws the raw address is sent.
     * Either server outcome is reported in an OK dialog.
     */
    private void changeEmail(String email) {
        if (email == null || email.length() == 0) {
            Dialog emptyDialog = PromptDialogs.createOkPrompt(getActivity(), "Email Change Failed", "Email address cannot be empty", "OK", null);
            LeagueApp.showDialog(emptyDialog);
            return;
        }

        try {
            String newEmail = AppHelper.urlEncodeUtf8(email);
            email = newEmail;
        } catch(Exception x) {
            Timber.e("Failed to encode email: " + email);
        }

        CurrentSession.getAPIImpl().changeEmail(email).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.showDialog(PromptDialogs.createOkPrompt(requireActivity(), "Email Change Failed", t.getMessage(), "OK", null));
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                LeagueApp.showDialog(PromptDialogs.createOkPrompt(getActivity(), "Confirmation Email Sent", "Your email address will be updated here upon confirmation.", "OK", null));
            }
        });
    }

    /**
     * Both ticket rows open the "league_ticket" interstitial but log different events: this one
     * the account event, onGetTicketsClick the game changers event.
     */
    private void onBuyTicketsClick(View view) {
        openInterstitial("league_ticket", SHOW_BUY_TICKETS_EVENT);
    }

    private void onScoutMoreClick(View view) {
        openInterstitial("extraBatch", EXTRA_BATCH_SHOW_EVENT);
    }

    private void onBoostClick(View view) {
        openInterstitial("profileBoost", PROFILE_BOOST_SHOW_EVENT);
    }

    /**
     * The id is the interstitial presenter type; every upgrade row passes "membership".
     */
    private void onUpgradeClick(String id, View view) {
        openInterstitial(id, UPGRADE_MEMBERSHIP_EVENT);
    }

    private void onGetTicketsClick(View view) {
        openInterstitial("league_ticket", BUY_TICKETS_EVENT);
    }

    /**
     * Confirming marks the user as attending this week; the confirm label comes from global
     * settings.
     */
    private void onAttendLeagueLiveClick(View view) {
        PromptDialogs.createPromptWithStringCallback(getContext(), "Connect Face to Face",
                "Want to chat live with great prospects? Get in line to connect this week",
                CurrentSession.getGlobalSettings().speedDatePromptTitle3, "Not Now", SettingsFragment::onAttendLeagueLiveConfirmed).show();
    }

    private static void onAttendLeagueLiveConfirmed(String value) {
        VideoDateFragment.setAttendingThisWeek(true);
    }

    /**
     * Turning the switch on marks the user as attending when not already; the manual opt-out is
     * always stored as the opposite of the switch. Turning it off keeps the attendance flag but
     * sets the opt-out, which buildLeagueLiveSection reads: attending with opt-out set still shows
     * the switch off.
     */
    private void onAttendingToggled(SwitchItem item, CompoundButton buttonView, boolean isChecked) {
        if (!viewModel.isAttendingThisWeek() && isChecked) {
            VideoDateFragment.setAttendingThisWeek(true);
        }

        item.checked = isChecked;
        AppPreferences.instance.setLeagueLiveManualOptOut(!isChecked);
    }

    private void onSpeedDateCommitClick(View view) {
        new CommitDialog(requireActivity(), null).showPrompt();
    }

    private void onRateSurveyClick(View view) {
        new RatePromptDialog(requireActivity(), null).showPrompt();
    }

    /**
     * Clears the two flags that refresh checks, so its rate prompt can show again.
     */
    private void onResetRateSurveyClick(View view) {
        AppPreferences prefs = AppPreferences.instance;
        prefs.setHasShownSettingsPostPhoneNumberRatePrompt(false);
        prefs.setHasSentReceivedPhoneNumber(false);
        Toast.makeText(requireContext(), "Cleared", Toast.LENGTH_SHORT).show();
    }

    private void onSmsPromptClick(View view) {
        new SmsLegalPrompt(requireActivity(), null).showPrompt();
    }

    /**
     * Turning SMS on first shows the legal prompt: confirming sends the opt-in, cancelling
     * rebuilds the list so the switch returns to the person's unchanged opt-in state. Turning it
     * off sends the opt-out straight away.
     */
    private void onSmsToggled(CompoundButton v, boolean checked) {
        if(checked) {
            trackEvent("show_sms_legal_prompt");
            SmsLegalPrompt smsLegalPrompt = new SmsLegalPrompt(requireActivity(), new PromptDialogs.ConfirmCancelCallback() {
                @Override
                public void onConfirm(@Nullable String input) {
                    setSmsOptIn(true);
                }

                @Override
                public void onCancelled() {
                    trackEvent("opt_out_sms");
                    updateUIWithUserData();
                }
            });
            smsLegalPrompt.showPrompt();
        } else {
            setSmsOptIn(false);
        }
    }

    /**
     * Sends {"is_opted_in": optIn}; success replaces the current user with the response, and both
     * outcomes rebuild, so the switch shows the server's state on success and the earlier state on
     * failure.
     */
    private void setSmsOptIn(boolean optIn) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("is_opted_in", optIn);

        CurrentSession.getAPIImpl().setSMSOptIn(payload).enqueue(new LeagueCallback<Person>() {
            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                updateUIWithUserData();
            }

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                CurrentSession.updateCurrentUser(response.body());
                updateUIWithUserData();
            }
        });
    }

    private void onSpeedDateSurveyClick(View view) {
        SpeedDatePromptDialog dialog = new SpeedDatePromptDialog(requireActivity(), new UUID(0, 0).toString(), null);
        dialog.showPrompt();
    }

    /**
     * Shows the flag options from global settings; choosing one dismisses the dialog.
     */
    private void onFlagPromptClick(View view) {
        List<String> flagResponseOptions = CurrentSession.getGlobalSettings().flagResponseOptions;
        FlagOptionsDialog optionsDialog = new FlagOptionsDialog(requireActivity(), flagResponseOptions, new PromptDialogs.InputCancelCallback() {
            @Override
            public void onTextResult(DialogInterface dialog, int promptType, String value) {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });

        optionsDialog.showPrompt();
    }

    /**
     * The location and coworker switches share the explain-and-revert listener with different
     * titles and string resources.
     */
    private CompoundButton.OnCheckedChangeListener activateSwitchListener() {
        return explainedToggleListener("Activate From Settings", getString(R.string.activate_from_settings));
    }

    private CompoundButton.OnCheckedChangeListener cantDisableListener() {
        return explainedToggleListener("Privacy", getString(R.string.cant_disable_toggle));
    }

    /**
     * The upgrade offer's title and text come from global settings.
     */
    private CompoundButton.OnCheckedChangeListener hideUnlessUpgradeListener() {
        return hideUnlessListener(CurrentSession.getGlobalSettings().hideUnlessUpgradeTitle,
                CurrentSession.getGlobalSettings().hideUnlessUpgradeDescription);
    }

    private CompoundButton.OnCheckedChangeListener hideUnlessListener(String upgradeTitle, String upgradeDescription) {
        return (button, isChecked) -> onHideToggled(upgradeTitle, upgradeDescription, button, isChecked);
    }

    private CompoundButton.OnCheckedChangeListener explainedToggleListener(String title, String message) {
        return (button, isChecked) -> onExplainedToggleChanged(title, message, button, isChecked);
    }

    // Toggles that can't be changed here: explain why and flip the switch back once the dialog closes
    private void onExplainedToggleChanged(String title, String message, CompoundButton toggle, boolean isChecked) {
        // Only a user's press reacts; programmatic setChecked calls, from binding or from the
        // reverts below, leave the button unpressed and so never reopen the dialog. Acknowledging
        // and dismissing both set the opposite of isChecked: turning Location off reports false,
        // and the revert sets it back to true.
        if (toggle.isPressed()) {
            Dialog dialog = PromptDialogs.createOkPrompt(getActivity(), title, message, "Got it", value -> revertToggleOnAck(toggle, isChecked, value));
            dialog.setOnDismissListener(d -> revertToggleOnDismiss(toggle, isChecked, d));
            dialog.show();
        }
    }

    private static void revertToggleOnAck(CompoundButton toggle, boolean isChecked, String value) {
        toggle.setChecked(!isChecked);
    }

    private static void revertToggleOnDismiss(CompoundButton toggle, boolean isChecked, DialogInterface dialog) {
        toggle.setChecked(!isChecked);
    }

    private static void revertHideToggleOnDismiss(CompoundButton toggle, boolean isChecked, DialogInterface dialog) {
        toggle.setChecked(!isChecked);
    }

    /**
     * Ignores changes the user did not press. Investors and higher really hide or unhide: the
     * action follows the person's current hidden flag, not the switch, and awaitingExternalAuth
     * stays set until the response. Others get an upgrade offer whose dismissal puts the switch
     * back.
     */
    private void onHideToggled(String upgradeTitle, String upgradeDescription, CompoundButton toggle, boolean isChecked) {
        if (!toggle.isPressed()) {
            return;
        }

        if (CurrentSession.getCurrentUser().isInvestorOrHigher()) {
            Person person = CurrentSession.getCurrentUser();
            awaitingExternalAuth = true;

            if (person.getIsClientHidden()) {
                LeagueApp.showProgressAsync("Unhiding your profile...");
                LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, "toggled_hidden", "unhide"));
                unhideProfile(toggle);
            } else {
                LeagueApp.showProgressAsync("Hiding your profile...");
                LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, "toggled_hidden", "hide"));
                // Hide success copies the returned tags and confirms, checking the switch when
                // acknowledged; failure shows the error and unchecks it.
                CurrentSession.getAPIImpl().hideUser().enqueue(new LeagueCallback<Person>() {
                    private static void setUnchecked(CompoundButton toggle, String value) {
                        toggle.setChecked(false);
                    }

                    private static void setChecked(CompoundButton toggle, String value) {
                        toggle.setChecked(true);
                    }

                    @Override
                    public void onRequestFailure(Call<Person> call, Throwable t) {
                        LeagueApp.hideProgressAsync();
                        awaitingExternalAuth = false;
                        PromptDialogs.createOkPrompt(requireActivity(), "Error hiding profile", t.getMessage(), "OK",
                                value -> setUnchecked(toggle, value)).show();
                    }

                    @Override
                    public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        LeagueApp.hideProgressAsync();
                        awaitingExternalAuth = false;
                        CurrentSession.getCurrentUser().tags = response.body().tags;
                        PromptDialogs.createOkPrompt(requireActivity(), "Success",
                                "Now only users that you power move will see you on their Scout screen.", "OK",
                                value -> setChecked(toggle, value)).show();
                    }
                });
            }
        } else {
            LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, "viewed_upgrade_for_hidden"));
            // Confirming opens the interstitial with presenter type "hide"; any dismissal reverts
            // the switch.
            Dialog upgradeDialog = PromptDialogs.createPromptWithListener(requireActivity(), upgradeTitle, upgradeDescription, "Upgrade", "Not now", new PromptDialogs.ConfirmCancelCallback() {
                @Override
                public void onConfirm(@Nullable String result) {
                    Intent intent = new Intent(getContext(), InterstitialWebViewActivity.class);
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_SOURCE, "settings");
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_TYPE, "hide");
                    startActivity(intent);
                }

                @Override
                public void onCancelled() {}
            });
            upgradeDialog.setOnDismissListener(dialog -> revertHideToggleOnDismiss(toggle, isChecked, dialog));
            upgradeDialog.show();
        }
    }

    /**
     * Clears a finished local boost once its completed state has been viewed: with both flags set,
     * the three boost flags reset and the list rebuilds, so Game Changers no longer shows boost
     * progress. Then prompts at most once for a phone number or, once a phone number was sent, for
     * a rating when enabled.
     */
    @Override
    public void refresh() {
        if (getPerson() != null && AppPreferences.instance.hasViewedCompletedLocalBoost() && AppPreferences.instance.localBoostInProgress()) {
            AppPreferences.instance.setLocalBoostInProgress(false);
            AppPreferences.instance.setHasViewedInProgressLocalBoost(false);
            AppPreferences.instance.setHasViewedCompletedLocalBoost(false);

            updateUIWithUserData();
        }

        if(getPerson() == null) return;
        AppPreferences prefs = AppPreferences.instance;
        if(!getPerson().hasPhoneNumber() && !prefs.hasShownAddPhoneDialog()){
            Dialog addPhoneDialog = PromptDialogs.createSimplePrompt(getActivity(), getString(R.string.good_news),
                    getString(R.string.add_phone_prompt_dialog_text), null,
                    getString(R.string.add_phone), true, this::openAddPhone);
            LeagueApp.showDialog(addPhoneDialog);
            // The flag is set right after showing, so this prompt appears only once.
            prefs.setHasShownAddPhoneDialog(true);
        } else if(prefs.hasSentReceivedPhoneNumber() && !prefs.hasShownSettingsPostPhoneNumberRatePrompt()) {
            // The shown flag is set only when the rate prompt is enabled, so a disabled prompt can
            // still appear later once enabled.
            if (CurrentSession.getGlobalSettings().isRatePromptEnabled) {
                new RatePromptDialog(requireActivity(), null).showPrompt();

                prefs.setHasShownSettingsPostPhoneNumberRatePrompt(true);
            }
        }
    }

    private void openAddPhone(String value) {
        Intent intent = intentFactory.createIntent(getActivity(), SmsAuthFlow.SmsAuthSource.AddPhone, SmsAuthFlow.VerificationSource.SettingsAddPhone);
        getActivity().startActivity(intent);
    }

    /**
     * Refreshes the cached person from CurrentSession; a missing user is logged and restarts the
     * app, otherwise the list is rebuilt and scrolled back to the saved position.
     */
    @Override
    protected void updateUIWithUserData() {
        updatePerson(CurrentSession.getCurrentUser());

        if (getPerson() == null) {
            Timber.e(new Throwable("No User in SettingsFragment"));
            LeagueApp.restartApp();
        } else {
            refreshSections();
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    protected void signupSave(Person person) {
    }

    /**
     * Returns false for every tab index.
     */
    @Override
    public boolean shouldSelectTab(int tabIndex) {
        return false;
    }

    private void trackEvent(@NonNull String event) {
        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, event));
    }

    /**
     * A state equal to the one the row was built with is ignored; otherwise VersionGate's override
     * is stored and the sections rebuilt, creating a new switch that reads the override.
     */
    private void onLinkedInSimulateToggled(CompoundButton value, boolean newState) {
        if (linkedInSimulateSwitch.checked == newState) {
            return;
        }

        VersionGate.instance.setOverrideEnabled(newState);
        refreshSections();
    }

    /**
     * Stores a scout URL override and forces a user fetch.
     */
    private static void overrideScoutUrl(View v) {
        AppPreferences.instance.setScoutOverrideUrl("https://webview.datingapp.example/scout_complete_url_nonMember_092019.html");
        CurrentSession.forceGetUserFromServer(true, Integer.valueOf(0));
    }

    /**
     * Same destination as onViewProfileClick, but logs the show profile event.
     */
    private void openProfile(View v) {
        Intent i = new Intent(getActivity(), UserProfileActivity.class);
        i.putExtra("SHOW_BACK_NAV", true);
        startActivity(i);

        LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, SHOW_PROFILE_EVENT));
    }

    private void showBoostStatus(int boosts, View v) {
        Dialog dialog = PromptDialogs.createOkPrompt(getActivity(), "Boost Status", "Your Profile has been shown to " + boosts + " people so far", "Got It!", null);

        dialog.show();
    }

    private void onDeleteAccountClick(View view) {
        openInterstitial("delete", TAPPED_DELETE_EVENT);
    }

    /**
     * Opens the interstitial web view for a presenter type, always tagged with the "settings"
     * source, with a slide-in transition; the event is logged only when one is given.
     */
    private void openInterstitial(String presenterType, String statEvent) {
        Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_TYPE, presenterType);
        intent.putExtra(InterstitialWebViewActivity.EXTRA_SOURCE, "settings");

        ActivityTransitions.startActivityWithSlideIn(requireActivity(), intent);

        if (statEvent != null) {
            LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, statEvent));
        }
    }

    /**
     * A null message shows as "Empty".
     */
    private void showMessage(String message) {
        ((BaseActivity) requireActivity()).showSnackbar(message == null? "Empty" : message);
    }

    private void showMessageToConcierge(View v) {
        StyledDialog prompt = new StyledDialog(requireActivity());
        prompt.setMessageText("Your Message to Alex has been sent!");

        showDialog(prompt);
    }


    /**
     * Plain row data: layoutId also serves as the adapter view type, title is shown by
     * ItemViewHolder, and a null clickListener leaves the row without a tap action.
     */
    private class SettingsItem {
        public SettingsItem(int layoutId, String title, @Nullable View.OnClickListener clickListener) {
            this.layoutId = layoutId;
            this.title = title;
            this.clickListener = clickListener;
        }

        String title;
        @Nullable
        View.OnClickListener clickListener;
        int layoutId;
    }

    /**
     * Adds right-hand text, styled or plain depending on the constructor; bindRight prefers the
     * spannable when it is set.
     */
    private class ButtonItem extends SettingsItem {
        public ButtonItem(int layoutId, String title, @Nullable View.OnClickListener clickListener, SpannableString spannable) {
            super(layoutId, title, clickListener);
            this.rightSpannable = spannable;
        }

        public ButtonItem(int layoutId, String title, @Nullable View.OnClickListener clickListener, String right) {
            super(layoutId, title, clickListener);
            this.rightString = right;
        }

        SpannableString rightSpannable;
        String rightString;
    }

    /**
     * Switch rows carry no click listener; checked holds the last known state so a rebound row
     * shows it, and the change listener is attached at bind time after that state is applied.
     */
    private class SwitchItem extends SettingsItem {
        public SwitchItem(int layoutId, String title, boolean isChecked) {
            super(layoutId, title, null);

            checked = isChecked;
        }

        public SwitchItem(int layoutId, String title, boolean isChecked, @Nullable CompoundButton.OnCheckedChangeListener listener) {
            super(layoutId, title, null);

            checked = isChecked;
            this.listener = listener;
        }

        public void setListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
            this.listener = listener;
        }

        @Nullable
        CompoundButton.OnCheckedChangeListener listener;
        boolean checked;
    }

    /**
     * Marks the privacy switches whose state cannot be changed from this screen; it adds no fields
     * of its own.
     */
    private class SpecialSwitchItem extends SwitchItem {
        public SpecialSwitchItem(int layoutId, String title, boolean isChecked) {
            super(layoutId, title, isChecked);
        }

        public SpecialSwitchItem(int layoutId, String title, boolean isChecked, @Nullable CompoundButton.OnCheckedChangeListener listener) {
            super(layoutId, title, isChecked, listener);
        }
    }

    /**
     * Computes the boost state once, in the constructor, from the person and the global total; a
     * new adapter per refresh means fresh holders and fresh values.
     */
    class LocalBoostViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView boostText;
        ProgressBar progressBar;
        TextView statusText;
        BoostStatus boostStatus = BoostStatus.Pending;

        public LocalBoostViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            this.boostText = itemView.findViewById(R.id.boost_text);
            this.progressBar = itemView.findViewById(R.id.boost_progress_bar);
            this.statusText = itemView.findViewById(R.id.boost_status_text);

            Person person = getPerson();

            if (person == null) {
                return;
            }

            // Progress runs from 0 to the global total. With a total of 10 and 4 remaining, 6
            // boosts are given and the status is InProgress; 10 remaining stays Pending at 0.
            int totalBoosts = CurrentSession.getGlobalSettings().localBoostCountTotalBoosts;
            Integer remainingBoosts = person.getRemainingBoostCount();

            progressBar.setMax(CurrentSession.getGlobalSettings().localBoostCountTotalBoosts);

            if (remainingBoosts != null) {
                int boostsGiven = totalBoosts - remainingBoosts;

                // Entering InProgress records that the in-progress state was seen; Completed
                // requires that record, so a count of 0 never seen in progress stays Pending with
                // a full bar. Recording Completed lets refresh clear the finished boost.
                if (remainingBoosts > 0 && remainingBoosts != totalBoosts) {
                    boostStatus = BoostStatus.InProgress;

                    AppPreferences.instance.setHasViewedInProgressLocalBoost(true);
                }

                if (remainingBoosts == 0 && AppPreferences.instance.hasViewedInProgressLocalBoost()) {
                    boostStatus = BoostStatus.Completed;
                    AppPreferences.instance.setHasViewedCompletedLocalBoost(true);
                }

                progressBar.setProgress(boostsGiven);
            } else {
                progressBar.setProgress(0);
            }


            boostText.setText("Local Boost");

            statusText.setText(BoostStatus.getHumanReadable(boostStatus));
        }
    }

    /**
     * Header views: the linked icon shows the active handle's service, chosen once in the
     * constructor, and the edit button routes like onHandleClick.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        TextView emailText;
        ImageView linkedIcon;
        TextView sinceText;
        View itemView;
        ImageView editHandleButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            headerImage = itemView.findViewById(R.id.settings_header_image);
            emailText = itemView.findViewById(R.id.settings_header_email);
            linkedIcon = itemView.findViewById(R.id.settings_linked_icon);
            sinceText = itemView.findViewById(R.id.settings_header_supporter_since);
            editHandleButton = itemView.findViewById(R.id.settings_edit_handle);


            emailText.setTextColor(getResources().getColor(R.color.black));

            View.OnClickListener handleClick = v -> {
                if (getPerson().isInstagramLinked() || getPerson().isTwitterLinked()) {
                    showHandleChooser();
                } else {
                    showHandleSyncDialog();
                }
            };

            Person person = getPerson();

            if (person.getActiveHandle() == Person.HandleTypes.Instagram) {
                linkedIcon.setImageResource(R.drawable.insta_icon);
                linkedIcon.setVisibility(View.VISIBLE);
            } else if (person.getActiveHandle() == Person.HandleTypes.Twitter) {
                linkedIcon.setImageResource(R.drawable.twit_badge);
                linkedIcon.setVisibility(View.VISIBLE);
            } else {
                linkedIcon.setVisibility(View.GONE);
            }

            editHandleButton.setOnClickListener(handleClick);
        }
    }

    /**
     * Generic row: setTitle skips layouts without an R.id.text view, and the listener is set on
     * both the row and its text so a tap on either runs it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            textView = itemView.findViewById(R.id.text);
        }

        public void setClickListener(@Nullable View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            textView.setOnClickListener(listener);
        }

        public void setTitle(String string) {
            if (textView == null) {
                return;
            }

            textView.setText(string);
        }
    }

    /**
     * Adds the right-hand label read from R.id.right.
     */
    class TextButtonViewHolder extends ItemViewHolder {

        TextView rightText;

        public TextButtonViewHolder(View itemView) {
            super(itemView);

            rightText = itemView.findViewById(R.id.right);
        }

        public void bindRight(ButtonItem item) {
            if (item.rightSpannable != null) {
                rightText.setText(item.rightSpannable);
            } else {
                rightText.setText(item.rightString);
            }
        }
    }

    /**
     * The toggle is the R.id.right view of the switch layout, used as a SwitchCompat.
     */
    class SwitchViewHolder extends ItemViewHolder {
        public SwitchViewHolder(View itemView) {
            super(itemView);

            toggle = itemView.findViewById(R.id.right);
        }

        public void setChecked(boolean value) {
            toggle.setChecked(value);
        }

        public SwitchCompat toggle;
    }

    /**
     * Activation calls CurrentSession.enable; deactivation logs the event and asks for
     * confirmation, whose Deactivate button calls disableAccount.
     */
    private void onDeactivateToggled(boolean isActivateState, View v) {
        if (isActivateState) {
            CurrentSession.enable(getActivity(), new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });

        } else {
            LeagueApp.analyticsLogger.log(new AppEvent(SETTINGS_SCREEN_NAME, DEACTIVATE_ACCOUNT_EVENT));

            PromptDialogs.StringCallback onCallback = this::disableAccount;
            Dialog dialog = PromptDialogs.createSimplePrompt(requireContext(), "Deactivate your account?",
                    "This will hide your profile from the community. You can reactivate anytime without losing your profile data & stats, but you could lose your spot in Circle. If you just need a temporary break, go back and request a Circle Time Out instead.", null, "Deactivate", false, onCallback);
            dialog.show();
        }
    }

    private static void noOpClick(View v) {
    }

    private static void onLinkedinVerifiedClick(View v) {
    }

    /**
     * Reactivates a timed-out account; a failure is only logged with the person id.
     */
    private void onReactivateClick(View v) {
        CurrentSession.enable(getActivity(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e("Unable to reactivate timed out user " + CurrentSession.getCurrentUser().personId);
            }
        });
    }

    /**
     * Non-members are sent to the timeout interstitial; members confirm first and then send the
     * timeout request.
     */
    private void onTimeoutClick(View v) {
        if (!getPerson().member()) {
            openInterstitial("leagueTimeOut", null);
        } else {
            PromptDialogs.StringCallback onCallback = this::onTimeoutConfirmed;
            Dialog dialog = PromptDialogs.createSimplePrompt(getActivity(), "Request a Circle Time Out?", "Are you sure you want to hide your profile from the community? You will still be able to chat with existing matches", null, "Request Timeout", true, onCallback);
            LeagueApp.showDialog(dialog);
        }
    }

    /**
     * On success selects the first tab for next time and schedules a user sync with a delay of 1.
     */
    private void onTimeoutConfirmed(String value) {
        CurrentSession.getAPIImpl().requestTimeout().enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {

            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                AppPreferences.instance.setLastTabSelected(0);
                CurrentSession.delayedSyncCurrentUserWithServer(1, true);
            }
        });
    }

    /**
     * Deactivates the account on the server and logs out once the request succeeds.
     */
    private void disableAccount(String value) {
        CurrentSession.getAPIImpl().disable().enqueue(new LeagueCallback<Void>(requireActivity(), "Deactivating") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {

            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                CurrentSession.logout(requireActivity());
            }
        });
    }
}
