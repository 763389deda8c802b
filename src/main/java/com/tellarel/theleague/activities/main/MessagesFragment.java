/*
 * Shows the user's matches, likes, expired matches, prospects, friends, events and groups under a
 * two-level tab bar. Each sub-tab draws either a RecyclerView over one in-memory list or a
 * ViewPager2 page, chosen by a feature flag per tab. MessagesManager sync calls lead to EventBus
 * subscribers that reload the lists from its cache, sort them by the shared sortOption and redraw
 * only the tab named by currentTab. Row actions from every MessagesAdapter go through one
 * listener, and most of them call the API through LeagueCallback and then remove, refresh or
 * resync rows. The fragment registers on the EventBus in onCreateView and unregisters in
 * onDestroyView, so subscribers run only while its view exists.
 */
package com.tellarel.theleague.activities.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.swipe.util.Attributes;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.instagram.InstagramSearchFragment;
import com.tellarel.theleague.activities.chat.ChatNavigator;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.general.ItemListActivity;
import com.tellarel.theleague.activities.general.MultiSelectActivity;
import com.tellarel.theleague.activities.main.messages.MessagesPagerAdapter;
import com.tellarel.theleague.activities.profiles.EventProfileActivity;
import com.tellarel.theleague.activities.profiles.PersonProfileActivity;
import com.tellarel.theleague.adapters.MessagesAdapter;
import com.tellarel.theleague.db.AccountType;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PotentialAcceptResponse;
import com.tellarel.theleague.db.Prospect;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.eventbus.BooleanStringEvent;
import com.tellarel.theleague.eventbus.FlaggedMessageEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.eventbus.ProgressEvent;
import com.tellarel.theleague.eventbus.ProspectsSynced;
import com.tellarel.theleague.eventbus.ResetEvent;
import com.tellarel.theleague.eventbus.StringArrayEvent;
import com.tellarel.theleague.extensions.ViewExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.network.PersonSettingsOverride;
import com.tellarel.theleague.prompts.FlagOptionsDialog;
import com.tellarel.theleague.prompts.MatchPrompt;
import com.tellarel.theleague.prompts.RematchPrompt;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.EventAttendanceIndex;
import com.tellarel.theleague.util.InstallationRegistrar;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A fragment representing a list of matches to chat with.
 */
@AndroidEntryPoint
public class MessagesFragment extends BaseHiltFragment {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both sides
     * must keep using this same value for a location grant to switch the sort to proximity.
     */
    protected static final int LOCATION_PERMISSION_REQUEST_CODE = 101;
    /**
     * Same index as the social case in the top tab listener in setupTabs and the tab fetched with
     * getTabAt(1) in selectTab; position 0 holds the matches sub-tabs.
     */
    public static final int SOCIAL_TAB_POSITION = 1;

    /**
     * Used as the screen key on every analytics event logged here and handed to the profile
     * activities opened from a row.
     */
    private static String SCREEN_NAME = "matches.matches";
    private static String TAB_EVENT_PREFIX = "tab";

    private static String SHOW_MESSAGES_ACTION = "showMessages";
    private static String SHOW_CONVERSATION_EVENT_ACTION = "showConversationForEvent";
    private static String SHOW_CONVERSATION_PERSON_ACTION = "showConversationForPerson";
    private static String REJECT_FRIEND_REQUEST_ACTION = "rejectFriendRequest";
    private static String ACCEPT_FRIEND_REQUEST_ACTION = "acceptFriendRequest";
    private static String BLOCK_ACTION = "block";
    private static String FLAG_ACTION = "flag";
    private static String EXPIRE_ACTION = "expire";
    private static String INSTANT_MATCH_ACTION = "instant_match";
    private static String SEARCH_EVENTS_ACTION = "searchForEvents";
    private static String SEARCH_GROUPS_ACTION = "searchForGroups";
    private static String EXPIRE_EVENT_ACTION = "expireEvent";
    private static String SORT_CHANGED_ACTION = "sortChanged";

    /**
     * Every hearted analytics key is built by appending a suffix to this prefix, so changing it
     * renames all of them together.
     */
    private static String HEARTED_PREFIX = "hearted.";
    private static String HEARTED_MEMBER_PROMPT = HEARTED_PREFIX + "member_prompt";
    private static String HEARTED_OWNER_PROMPT = HEARTED_PREFIX + "owner_prompt";
    private static String HEARTED_INVESTOR_PROMPT = HEARTED_PREFIX + "investor_prompt";
    private static String HEARTED_BATCH_PROMPT_TAPPED = HEARTED_PREFIX + "batch_prompt.tapped";
    private static String HEARTED_ACCEPT = HEARTED_PREFIX + "accept";
    private static String HEARTED_REJECT = HEARTED_PREFIX + "reject";
    private static String HEARTED_BOOST_PROMPT = HEARTED_PREFIX + "boost_prompt";
    private static String HEARTED_BOOST_PROMPT_TAPPED = HEARTED_PREFIX + "boost_prompt.tapped";
    private static String HEARTED_BLUR_PROMPT = HEARTED_PREFIX + "blur_prompt";
    private static String HEARTED_HOME_RUN = HEARTED_PREFIX + "home_run";
    private static String HEARTED_HOME_RUN_KEEP_SCOUTING = HEARTED_PREFIX + "home_run.keep_scouting";
    private static String HEARTED_HOME_RUN_MESSAGE = HEARTED_PREFIX + "home_run.message";

    /**
     * Logged when the location prompt is shown or tapped; the grant pair covers the first-time
     * request and the denied pair covers the rationale path that leads to app settings.
     */
    private static String PROXIMITY_PROMPT_VIEWED_GRANT = "viewed_proximity_prompt_grant";
    private static String PROXIMITY_PROMPT_VIEWED_DENIED = "viewed_proximity_prompt_denied";
    private static String PROXIMITY_PROMPT_TAPPED_GRANT = "tapped_proximity_prompt_grant";
    private static String PROXIMITY_PROMPT_TAPPED_DENIED = "tapped_proximity_prompt_denied";

    /**
     * Static, so it outlives a single fragment instance. loadMoreOnScroll overwrites it with the
     * first visible row on every scroll, and attachScrollListener scrolls back to it when the
     * likes-you or prospects list is rebuilt and that tab's cache is non-null.
     */
    private static int lastVisiblePosition = 1;

    /**
     * While either flag is true, loadMoreOnScroll stops asking for further pages of that list.
     * Nothing in this class sets them, so they stay at whatever other code last wrote.
     */
    public static boolean likesYouExhausted = false;
    public static boolean prospectsExhausted = false;
    /**
     * Request code for the MultiSelectActivity sort picker; onActivityResult reads the chosen sort
     * only for results carrying this code.
     */
    private static final int SORT_REQUEST_CODE = 201;

    /**
     * Logical tab ids stored in currentTab, passed to selectTab and kept in proximityHiddenTabs.
     * They are not view positions: the top bar is addressed only at positions 0 and 1, and the
     * sub-tabs are radio buttons found by resource id.
     */
    public static final int TAB_MATCHES  = 0;
    public static final int TAB_LIKES_YOU = 1;
    public static final int TAB_EXPIRED = 2;
    public static final int TAB_FRIENDS = 3;
    public static final int TAB_EVENTS = 4;
    public static final int TAB_GROUPS = 5;
    public static final int TAB_PROSPECTS = 6;

    /**
     * Written only by the two radio-group change listeners. refreshTabIfCurrent compares against
     * it to decide whether a list change must be redrawn, and it starts at 0, which is
     * TAB_MATCHES.
     */
    private int currentTab;

    /**
     * Holds the last confirmation dialog built by showConfirmDialog so that onPause can dismiss it
     * if it is still showing.
     */
    private Dialog dialog;
    private SortByViewModel viewModel;

    private View rootView;
    private TabLayout tabLayout;
    private View subTabContainer;
    private View matchesSubTabContainer;
    private View socialSubTabContainer;
    private RadioGroup matchesSubTabs;
    private RadioGroup socialSubTabs;
    private View matchesSortButton;
    private View socialAddButton;
    private View interactionStopper;
    private RecyclerView recyclerView;
    private View footerView;
    private View emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced on every setupAdapter call, so row removals and item notifications always reach the
     * adapter currently attached to recyclerView.
     */
    private MessagesAdapter adapter;
    private MessagesManager messagesManager;
    private GlobalSettings globalSettings;
    private InstallationRegistrar installationRegistrar;

    /**
     * Both are computed in onCreateView from global settings plus the InLeague user state, and
     * refreshAll skips the expired and likes-you syncs while they are false.
     */
    private boolean rematchEnabled;
    private boolean likesYouEnabled;

    /**
     * Handed to each new adapter through setCounts; onEventAttendanceUpdated swaps it for a fresh
     * index built from the cache.
     */
    private EventAttendanceIndex eventAttendanceUtil = new EventAttendanceIndex();

    private ArrayList<Integer> allTabPositions = new ArrayList<>(Arrays.asList(TAB_MATCHES, TAB_LIKES_YOU, TAB_EXPIRED, TAB_FRIENDS, TAB_EVENTS, TAB_GROUPS));

    /**
     * One list per tab. The setters assign new list objects instead of changing these in place, so
     * a tab shows new contents only after its show method points currentList at the new list and
     * rebuilds the adapter.
     */
    private ArrayList<MessagesAdapter.Message2> matches = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> friends = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> events = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> groups = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> expiredMatches = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> likesYou = new ArrayList<>();
    private ArrayList<MessagesAdapter.Message2> prospects = new ArrayList<>();

    /**
     * Aliases whichever per-tab list the visible recycler tab is using; setupAdapter builds the
     * adapter over this same object.
     */
    private ArrayList<MessagesAdapter.Message2> currentList = new ArrayList<>();

    /**
     * Shared sort state: local comparators read its ordinal, sync calls send its api value, and
     * onCreateView saves it to preferences. It starts at RECENT.
     */
    private SortOption sortOption = SortOption.RECENT;

    /**
     * Labels offered in the sort picker. onActivityResult turns a picked label's index into a
     * SortOption with fromOrdinal, so the list order must follow the enum order: index 3, "Least
     * Flaky", maps to LEAST_FLAKY.
     */
    private List<String> sortOptions;
    /**
     * Both stay null until the first successful fetch and are then reused, so later add-button
     * taps open the item list without another network call.
     */
    private ArrayList<MutualFriend> availableGroups = null;
    private ArrayList<MutualFriend> availableEvents = null;
    /**
     * Filled in onCreateView; openSortPickerForCurrentTab falls back from PROXIMITY to RECENT
     * whenever the current tab is in this list.
     */
    private ArrayList<Integer> proximityHiddenTabs = new ArrayList<>();

    /**
     * An in-layout panel shared by every custom prompt through showPrompt and hidden again at the
     * start of each showTabContent.
     */
    private View featureDisabledDialog;

    /**
     * Each option carries the value sent to sync calls and saved in preferences, and the label
     * shown in the picker and analytics. The ordinal also serves as the index into each item's
     * sorting values and into sortOptions.
     */
    public enum SortOption {
        RECENT("recent", "Recent"),
        BEST_MATCH("best_match", "Best Match"),
        POPULAR("popular", "Popular"),
        LEAST_FLAKY("least_flaky", "Least Flaky"),
        PROXIMITY("proximity", "Proximity");

        private String apiValue;
        private String humanReadable;

        SortOption(String apiValue, String humanReadable) {
            this.apiValue = apiValue;
            this.humanReadable = humanReadable;
        }

        /**
         * Any ordinal outside 0 to 4, including -1, maps to RECENT rather than throwing.
         */
        public static SortOption fromOrdinal(int ordinal) {
            switch (ordinal) {
                case 0:
                    return RECENT;
                case 1:
                    return BEST_MATCH;
                case 2:
                    return POPULAR;
                case 3:
                    return LEAST_FLAKY;
                case 4:
                    return PROXIMITY;
                default:
                    return RECENT;
            }
        }

        public String getApiValue() {
            return apiValue;
        }

        public String getHumanReadable() {
            return humanReadable;
        }
    }

    /**
     * Initial handler for the sort button; refreshTabIfCurrent later replaces it with a listener
     * that first adjusts sortOptions for the current tab.
     */
    private View.OnClickListener sortClickListener = (v) -> openSortPicker(v);
    /**
     * Despite sharing the sort-style naming, this drives the social add button: onSortClicked
     * opens the Instagram, event or group flow depending on the checked social sub-tab.
     */
    private View.OnClickListener socialAddClickListener = (v) -> onSortClicked(v);
    private ViewPager2 viewPager;

    /**
     * Blocks the match on the server with the reason wrapped in a Note. Only a successful response
     * removes the row, at the position captured when the action was taken; a failure shows a toast
     * and leaves the list unchanged.
     */
    private void blockMatch(String matchId, String reason, int position) {
        CurrentSession.getAPIImpl().blockMatch(matchId, new Note(reason)).enqueue(new LeagueCallback<Void>(getActivity(), "Blocking...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getActivity(), "Could not block match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                removeItemAt(position);
            }
        });
    }

    /**
     * Keeps its own copy so that sortLikesYou, which clears likesYou, cannot empty a list owned by
     * the caller.
     */
    private void setLikesYou(ArrayList<MutualFriend> likesYou) {
        this.likesYou = new ArrayList<>(likesYou);
    }

    /**
     * Handles only the location request. It switches the sort to proximity only when the result
     * array is non-empty and the first entry is granted; a denial or cancellation leaves the
     * current sort as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // If request is canceled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateProximity();
                }
            }
        }
    }

    /**
     * Dismisses any confirmation dialog before the fragment pauses, so a dialog built from this
     * fragment's activity is not left showing.
     */
    @Override
    public void onPause() {
        dismissDialog();
        super.onPause();
    }

    private void dismissDialog() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Splits the matches into two lists and drops any match without a person. A concierge match
     * always goes to matches, even when it is a friendship, and every other friendship goes to
     * friends. Sorting both afterwards also redraws whichever of the two tabs is visible.
     */
    private void setMatches(ArrayList<Match> inmatches) {
        ArrayList<MessagesAdapter.Message2> matches = new ArrayList<>();
        ArrayList<MessagesAdapter.Message2> friends = new ArrayList<>();
        for(Match match : inmatches) {
            if(match.person == null) {
                continue;
            }

            if(!match.person.isConcierge() && match.isFriendship()) {
                friends.add(match);
            } else {
                matches.add(match);
            }
        }

        this.matches = matches;
        this.friends = friends;

        sortMatchesAndFriends(sortOption);
    }

    /**
     * Compares precomputed sort keys by item id. If either id has no key the pair counts as equal,
     * and because Collections.sort is stable such items keep their earlier relative order.
     */
    private static int compareByDate(HashMap hashMap, MessagesAdapter.Message2 lhs, MessagesAdapter.Message2 rhs) {
        Long lhsSortDate = (Long) hashMap.get(lhs.getId());
        Long rhsSortDate = (Long) hashMap.get(rhs.getId());
        if(lhsSortDate == null || rhsSortDate == null) {
            return 0;
        } else {
            return lhsSortDate.compareTo(rhsSortDate);
        }
    }

    /**
     * Maps each id to its negated sort date so that the ascending compareByDate puts newer items
     * first: dates 200 and 100 become -200 and -100, so the item dated 200 sorts first. A null
     * date becomes 0, which places it after every item with a positive date. Null items are logged
     * and left out of the map, and when two items share an id the later one's date wins.
     */
    private Comparator<MessagesAdapter.Message2> comparatorForRecent(List<MessagesAdapter.Message2> messages) {
        HashMap hashMap = new HashMap();
        for(MessagesAdapter.Message2 message : messages) {
            if(message == null) {
                Timber.d("MessagesFragment : comparatorForRecent found a null MessageItem");
                Timber.e(new Throwable("NullMessageItemException : comparatorForRecent found a null MessageItem"));
                continue;
            }
            Long sortDate = message.getSortByDateMs();

            //inverted by negation
            hashMap.put(message.getId(), (sortDate == null ? 0L : -sortDate));
        }
        return (lhs, rhs) -> compareByDate(hashMap, lhs, rhs);
    }

    /**
     * Copies the incoming prospects so that the clear in sortProspects cannot touch the caller's
     * list.
     */
    private void setProspects(ArrayList<Prospect> prospect) {
        prospects = new ArrayList<>(prospect);
    }

    /**
     * Orders ascending by the float at the given index of each item's sorting values; if either
     * side has no list the pair counts as equal. The index is a SortOption ordinal, so BEST_MATCH
     * reads entry 1 and LEAST_FLAKY entry 3, and every list must hold an entry at that index or
     * get throws.
     */
    private static int compareBySortingValue(int index, MessagesAdapter.Message2 lhs, MessagesAdapter.Message2 rhs) {
        ArrayList<Float> lhsSortValues = lhs.getSortingValues();
        ArrayList<Float> rhsSortValues = rhs.getSortingValues();

        if(lhsSortValues == null || rhsSortValues == null) {
            return 0;
        } else {
            return lhsSortValues.get(index).compareTo(rhsSortValues.get(index));
        }
    }

    /**
     * Wraps compareBySortingValue so that sort methods can pass sortOption.ordinal() straight in
     * as the index.
     */
    private Comparator<MessagesAdapter.Message2> comparatorForSortValue(int index) {
        return (lhs, rhs) -> compareBySortingValue(index, lhs, rhs);
    }

    /**
     * Positions are captured when a row action starts, so by the time an API callback runs the
     * adapter may hold fewer rows. An out-of-range removal is logged with the current tab and
     * otherwise ignored.
     */
    private void removeItemAt(int position) {
        try {
            adapter.removeMessage(position);
        } catch(IndexOutOfBoundsException e) {
            Timber.e("MessagesFragment.removeItemInCurrentList Failed to remove item from list" + e + currentTab);
        }
    }

    /**
     * Reads the event id and invitation id from the item and expires that invitation; the item's
     * inner event must be non-null or this throws.
     */
    private void expireEvent(String reason, AttendingEvent item, int position) {
        AttendingEvent event = item;
        Event innerEvent = event.event;
        expireEventInvitation(innerEvent.event_id,
                event.event_invitation_id, position);
    }

    /**
     * Searches only the group's direct children and removes the first one with the given id.
     * Nothing happens when no child matches, so calling this twice for one id is harmless.
     */
    private void removeRadioButton(RadioGroup group, @IdRes int id) {
        for(int i = 0; i < group.getChildCount(); i++) {
            if(group.getChildAt(i).getId() == id) {
                group.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Shows the given text as the dialog title with an optional reason field; the entered text
     * becomes the note sent by expireMatch.
     */
    private void confirmExpire(String reason, MessagesAdapter.Message2 item, int position) {
        showConfirmDialog(reason, "Expire", false, (reasoning) -> {
            expireMatchWithReason(item, position, reasoning);
        });
    }

    /**
     * Requests fresh data for every list type, using the current sort's api value for likes-you
     * and prospects. Expired matches and likes-you are requested only when enabled for this user.
     * Results come back through the EventBus subscribers further down, not through return values.
     */
    private void refreshAll() {
        if(rematchEnabled) {
            messagesManager.syncExpiredMatches();
        }

        if(likesYouEnabled) {
            messagesManager.syncLikesYou(sortOption.getApiValue());
        }

        messagesManager.syncProspects(sortOption.getApiValue());
        messagesManager.syncMatches();
    }

    /**
     * Ranks the user as basic member 1, owner 2, investor 3 or VIP 4, checked in that order so the
     * first matching role wins, and 0 otherwise. The threshold is the lowest role found in
     * heartedAccountTypes: Guest 0, Member 1, Owner 2, else 3. For example, an owner (2) with
     * "Owner" listed passes, but with only "Investor" listed the threshold stays 3 and access is
     * denied. A null user or a missing or disabled settings override returns false first.
     */
    public static Boolean canSeeHeartedYou() {
        Person currentUser = CurrentSession.getCurrentUser();
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        List<String> accountTypes = globalSettings.heartedAccountTypes;
        int score = 0;

        if(currentUser == null) {
            return false;
        }
        PersonSettingsOverride settingsOverride = currentUser.settingsOverride;
        if(settingsOverride == null || !settingsOverride.isHeartedYouEnabled) {
            return false;
        }

        if(currentUser.isBasicMember()) {
            score = 1;
        }
        else if(currentUser.isOwner()) {
            score = 2;
        }
        else if(currentUser.isInvestor()) {
            score = 3;
        }
        else if(currentUser.isVIP()) {
            score = 4;
        }

        int minScore = 3;
        if(AccountType.listContains(accountTypes, "Guest")) {
            minScore = 0;
        }
        else if (AccountType.listContains(accountTypes, "Member")) {
            minScore = 1;
        }
        else if (AccountType.listContains(accountTypes, "Owner")) {
            minScore = 2;
        }

        return score >= minScore;
    }

    /**
     * Asks MessagesManager for events and groups; the results reach the lists through the
     * ResetEvent subscriber and loadMessagesFromCache.
     */
    private void fetchEventsAndGroups() {
        messagesManager.syncEventsAndGroups();
    }

    public MessagesFragment() {}

    /**
     * One listener shared by every adapter built in setupAdapter. Each callback receives the
     * tapped item and the adapter position at tap time, which later async steps use for row
     * removal or refresh.
     */
    private MessagesAdapter.MessageActionListener itemActionListener = new MessagesAdapter.MessageActionListener() {
        // Opens the match conversation for Match items only; other item types are ignored, as is
        // any call after the fragment is detached.
        @Override
        public void openProfile(MessagesAdapter.Message2 item, int position) {
            if (isAdded() && item instanceof Match) {
                Match match = (Match) item;
                ChatNavigator.openMatchConversation(getActivity(), match, true);
            }
        }

        // Opens the detail screen that fits the item type: a person profile for matches, prospects
        // and mutual friends, an event profile for events. Match and event rows are also marked
        // viewed, and any item whose id or inner object is missing is silently ignored.
        @Override
        public void delete(MessagesAdapter.Message2 item, int position) {
            if(item instanceof Match) {
                Match match = (Match) item;
                if(match.person == null) {
                    return;
                }

                PersonProfileActivity.start(getActivity(),
                        match.person.personId, position, true, SCREEN_NAME);
                MessagesFragment.markMatchViewed(match);
            } else if(item instanceof Prospect) {
                Prospect prospect = (Prospect) item;
                if(prospect.getID() == null) {
                    return;
                }

                // Prospect and likes-you profiles are started with this fragment rather than its
                // activity, and receive the row position so a result can later point back at that
                // row.
                PersonProfileActivity.startForProspect(MessagesFragment.this,
                    prospect, position, SCREEN_NAME);
            } else if(item instanceof MutualFriend) {
                MutualFriend likesYou = (MutualFriend) item;
                String friendId = likesYou.getID();
                if(friendId == null) {
                    return;
                }

                // Entries loaded by the likes-you query open with the whole object; any other
                // mutual friend opens by id only.
                if(likesYou.fromLikesYouQuery) {
                    PersonProfileActivity.startForMutualFriend(MessagesFragment.this,
                        likesYou, position, SCREEN_NAME);
                } else {
                    PersonProfileActivity.start(getActivity(), friendId, position, true, SCREEN_NAME);
                }
            } else if(item instanceof AttendingEvent) {
                AttendingEvent event = (AttendingEvent) item;

                if(event.event  == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), EventProfileActivity.class);
                intent.putExtra("EVENT_ID", event.event.event_id);
                intent.putExtra("SHOW_BACK_NAV", true);

                startActivity(intent);
                markEventViewed(event);
            }
        }

        // Whatever the item, this only shows a fixed not-available prompt; the item and position
        // are not used.
        @Override
        public void flag(MessagesAdapter.Message2 item, int position) {
            if (!isAdded()) return;
            PromptDialogs.createOkPrompt(getActivity(), "NOT AVAILABLE",
                    "You're only allowed to video chat active matches. Please unexpire this match to start a video call",
                    "OK", null).show();
        }

        // Rejects the person by the item's id. Only a successful response removes the row; a
        // failure shows a toast and leaves the list as it was.
        @Override
        public void chatRequest(MessagesAdapter.Message2 item, int position) {
            String personId = item.getId();
            if(personId == null) {
                return;
            }

            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_REJECT));

            CurrentSession.getAPIImpl().rejectPerson(personId).enqueue(new LeagueCallback<Void>(getActivity(), "One moment...") {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    removeItemAt(position);
                }
            });
        }

        // Creates an instant match for the item's id. On success it removes the row, resyncs
        // matches and prospects with the current sort and shows the match dialog. The callback
        // casts the item to Prospect, so this path expects a prospect row.
        @Override
        public void confirmSkip(MessagesAdapter.Message2 item, int position) {
            String prospectId = item.getId();
            if(prospectId == null) {
                return;
            }

            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, INSTANT_MATCH_ACTION));

            CurrentSession.getAPIImpl().instantMatch(prospectId).enqueue(new LeagueCallback<Void>(getActivity(), "One moment...") {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    removeItemAt(position);
                    messagesManager.syncMatches();
                    messagesManager.syncProspects(sortOption.getApiValue());

                    MatchPrompt.createMatchDialog(getContext(),
                            ((Prospect)item).getName(), prospectId).show();
                }
            });
        }

        // Logs the block action and asks for confirmation with a required reason, which is then
        // sent to the server by blockMatch.
        @Override
        public void removeMessage(MessagesAdapter.Message2 item, int position) {
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, BLOCK_ACTION, item.getId()));
            showConfirmDialog("Are you sure you want to block this user?", "Block", true, (reasoning) -> {
                blockWithReason(item, position, reasoning);
            });
        }

        // Opens the flag dialog with the options from global settings. The chosen index selects
        // the option string, which is sent with any free text to flagMatch; cancelling does
        // nothing.
        @Override
        public void expire(MessagesAdapter.Message2 item, int position) {
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, FLAG_ACTION, item.getId()));

            List<String> options = CurrentSession.getGlobalSettings().flagResponseOptions;
            new FlagOptionsDialog(getActivity(), options, new PromptDialogs.InputCancelCallback() {
                @Override
                public void onTextResult(DialogInterface dialogInterface, int optionIndex, String customReason) {
                    // User selected a flag response option
                    String option = options.get(optionIndex);
                    dialogInterface.dismiss();
                    flagMatch(item.getId(), option, customReason, position);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }

        // Assumes the item is an AttendingEvent; the cast throws for any other type.
        @Override
        public void setAlertsEnabled(MessagesAdapter.Message2 item, int position, boolean enabled) {
            setEventNotificationsEnabled((AttendingEvent) item, enabled, position);
        }

        // Opens the chat for a match or an event. For matches it logs two analytics events, the
        // second carrying "yourturn" only when the item says the user should reply.
        @Override
        public void skip(MessagesAdapter.Message2 item, int position) {
            if(item instanceof Match) {
                Match match = (Match) item;
                ChatNavigator.MatchConversationLauncher.launch(getActivity(), match);
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SHOW_CONVERSATION_PERSON_ACTION, item.getId()));

                String showYourTurn = item.shouldShowYourTurn() ? "yourturn" : null;
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SHOW_MESSAGES_ACTION, item.getId(), showYourTurn));
            } else if(item instanceof AttendingEvent) {
                AttendingEvent event = (AttendingEvent) item;

                Event innerEvent = event.event;
                // An event row without its inner event cannot be opened, so the invitation id and
                // an exception are recorded in Crashlytics and nothing is opened.
                if(innerEvent == null) {
                    FirebaseCrashlytics.getInstance().log(String.format("Event Invitation ID: %s", event.event_invitation_id));
                    FirebaseCrashlytics.getInstance().recordException(new com.google.firebase.FirebaseException("MessageFragment.openMessage, event null"));
                    return;
                }

                ChatNavigator.openEventConversation(getActivity(), innerEvent.event_id);
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SHOW_CONVERSATION_EVENT_ACTION, item.getId()));
            }
        }

        // Items of type 3 or 4 are treated as AttendingEvent and their invitation is expired at
        // once, without a confirmation; any other type goes through confirmExpire before the match
        // is expired.
        @Override
        public void mute(MessagesAdapter.Message2 item, int position) {
            int type = item.getType();
            if(type == 3) {
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, EXPIRE_EVENT_ACTION, item.getId()));
                expireEvent("Expire Event", (AttendingEvent) item, position);
            } else if(type == 4) {
                String promptTitle = "Expire Group";
                expireEvent(promptTitle, (AttendingEvent)item, position);
            } else {
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, EXPIRE_ACTION, item.getId()));
                confirmExpire("Are you sure you want to expire this match?", item, position);
            }
        }

        // Blurs the current root view before showing the rematch dialog; the dialog's callback
        // unexpires the match.
        @Override
        public void dismiss(MessagesAdapter.Message2 item, int position) {
            if (!isAdded()) return;
            BitmapUtil.blurView(getActivity(), rootView);
            LeagueApp.showDialog(RematchPrompt.createRematchDialog(requireContext(), item.getId(), (reason) -> {
                unexpireMatch(item, reason);
            }));
        }

        // Marks the match unexpired in local storage first, then requests a full MessagesManager
        // sync so the lists are rebuilt through the EventBus subscribers.
        private void unexpireMatch(MessagesAdapter.Message2 item, String reason) {
            Match.setMatchAsUnexpired(item.getId());
            MessagesManager.getInstance().syncAll();
        }

        // Accepts the person by the item's id. On success it removes the row, resyncs matches and
        // shows the matched prompt for this item; a failure only shows a toast.
        @Override
        public void openMatch(MessagesAdapter.Message2 item, int position) {
            String prospectId = item.getId();
            if(prospectId == null) {
                return;
            }

            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_ACCEPT));

            CurrentSession.getAPIImpl().acceptPerson(prospectId).enqueue(new LeagueCallback<PotentialAcceptResponse>(getActivity(), "One moment...") {
                @Override
                public void onRequestFailure(Call<PotentialAcceptResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestResponse(Call<PotentialAcceptResponse> call, Response<PotentialAcceptResponse> response) {
                    removeItemAt(position);
                    messagesManager.syncMatches();
                    showMatchedPrompt(item);
                }
            });
        }

        // Asks for confirmation with a required reason; the request is then ignored by expiring
        // the match with that reason.
        @Override
        public void acceptFriendship(MessagesAdapter.Message2 item, int position) {
            showConfirmDialog("Are you sure you want to ignore the request?", "Ignore", true, (reasoning) -> {
                rejectWithReason(item, position, reasoning);
            });
        }

        // Accepts the friend request only for items of type 1 or 2, which are cast to Match; every
        // other type is ignored.
        @Override
        public void declineFriendship(MessagesAdapter.Message2 item, int position) {
            int type = item.getType();
            if(type == 1 || type == 2) {
                acceptFriendRequest((Match) item, position);
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, ACCEPT_FRIEND_REQUEST_ACTION, item.getId()));
            }
        }

        private void blockWithReason(MessagesAdapter.Message2 item, int position, String reason) {
            blockMatch(item.getId(), reason, position);
        }
        
        private void rejectWithReason(MessagesAdapter.Message2 item, int position, String reason) {
            expireMatch(item.getId(), reason, position);
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, REJECT_FRIEND_REQUEST_ACTION, item.getId()));
        }
    };

    /**
     * Sends the viewed call only the first time. The local flag is set and saved at once without
     * waiting for the server, so a failed call is only logged and not retried.
     */
    public static void markEventViewed(AttendingEvent event) {
        if(event == null) {
            return;
        }

        if(!event.viewed_message) {
            markEventMessagesViewed(event);

            event.viewed_message = true;
            event.save();
        }
    }

    /**
     * Handles the match-viewed and messages-viewed flags separately, calling the server only for a
     * flag still false. Each flag is set locally right after its request is queued, and the match
     * is saved on every call, even when neither flag changed.
     */
    private static void markMatchViewed(Match match) {
        if(match == null) {
            return;
        }

        if(!match.viewed_match) {
            markMatchAsViewed(match);
            match.viewed_match = true;
        }

        if(!match.viewed_message) {
            markMessagesViewed(match);
            match.viewed_message = true;
        }

        match.save();
    }

    /**
     * Looks the match up locally by person id; a missing match is passed through as null, which
     * markMatchViewed ignores.
     */
    public static void markMatchViewedForPerson(String personId) {
        Match match = Match.getMatchForPersonId(personId);
        markMatchViewed(match);
    }

    /**
     * Sends a viewed body of true keyed by both the event id and the invitation id; failures are
     * only logged.
     */
    private static void markEventMessagesViewed(AttendingEvent event) {
        AttendingEvent.Viewed body = new AttendingEvent.Viewed(true);
        CurrentSession.getAPIImpl().markEventMessagesAsViewed(event.getId(), event.event_invitation_id, body).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e("Failed to markEventMessagesAsViewed");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {

            }
        });
    }

    /**
     * Queues the server call without waiting for it; both outcomes are only logged.
     */
    private static void markMatchAsViewed(Match match) {
        CurrentSession.getAPIImpl().markMatchAsViewed(match.getId()).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e("Failed to markMatchAsViewed");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Timber.d("markMatchAsViewed");
            }
        });
    }

    /**
     * Queues the server call without waiting for it; both outcomes are only logged.
     */
    private static void markMessagesViewed(Match match) {
        CurrentSession.getAPIImpl().markMessagesAsViewed(match.getId()).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e("Failed to markMessagesAsViewed");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Timber.d("markMessageAsViewed");
            }
        });
    }

    /**
     * Needs a locally stored match for the person; without one it logs and sends nothing.
     */
    public static void markReadReceipt(String personId) {
        Match match = Match.getMatchForPersonId(personId);
        if(match == null) {
            Timber.e("markReadReceipt failed, match is null");
            return;
        }

        CurrentSession.getAPIImpl().markReadRequest(match.getId()).enqueue(new LeagueCallback<Void>() {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.e("Failed to markMatchReadReceipt");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Timber.d("markReadReceipt success");
            }
        });
    }

    /**
     * fetchAvailableEvents makes a blocking Retrofit execute() call, so it is run on AsyncTask's
     * background executor rather than the main thread.
     */
    private void searchEvents() {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SEARCH_EVENTS_ACTION));
        AsyncTask.execute(this::fetchAvailableEvents);
    }

    /**
     * Splits event rows by isGroup into events and groups, stores both and sorts them, which also
     * redraws either tab if it is showing.
     */
    private void setEventsAndGroups(ArrayList<AttendingEvent> eventsAndGroups) {
        ArrayList<MessagesAdapter.Message2> events = new ArrayList<>();
        ArrayList<MessagesAdapter.Message2> groups = new ArrayList<>();
        for(AttendingEvent dataObject : eventsAndGroups) {
            if(dataObject.isGroup()) {
                groups.add(dataObject);
            } else {
                events.add(dataObject);
            }
        }

        this.events = events;
        this.groups = groups;

        sortEventsAndGroups(sortOption);
    }

    /**
     * Same as searchEvents but for groups; the blocking fetch again runs on the background
     * executor.
     */
    private void searchGroups() {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SEARCH_GROUPS_ACTION));
        AsyncTask.execute(this::fetchAvailableGroups);
    }

    private void openInstagramAuth() {
        startActivity(InstagramSearchFragment.createIntent(getActivity()));
    }

    /**
     * Acts as the social add button: the friends sub-tab opens Instagram search, the events
     * sub-tab opens event search, and any other state, including no checked button, opens group
     * search.
     */
    private void onSortClicked(View v) {
        // This is the add button
        if(socialSubTabs.getCheckedRadioButtonId() == R.id.friends_sub_tab) { // <- Friends
            openInstagramAuth();
        } else if (socialSubTabs.getCheckedRadioButtonId() == R.id.events_sub_tab) { // <- Events
            searchEvents();
        } else {
            searchGroups(); // <- Groups
        }
    }

    /**
     * The footer depends on whether any expired matches exist; both texts come from global
     * settings.
     */
    private void showExpiredTab() {
        currentList = expiredMatches;
        String footerTitle;
        if(expiredMatches.size() == 0) {
            footerTitle = globalSettings.matchFooterExpiredNone;
        } else {
            footerTitle = globalSettings.matchFooterExpiredBase;
        }

        setupAdapter(footerTitle);
    }

    /**
     * The footer depends on the user's sign-up state, with the base text for every other state.
     * The current user must be non-null here.
     */
    private void showGroupsTab() {
        currentList = groups;

        UserState currentUserState = CurrentSession.getCurrentUser().userState;
        String footerTitle = globalSettings.matchFooterGroupsBase;
        if(currentUserState == UserState.SignupAboutMe) {
            footerTitle = globalSettings.matchFooterGroupsSignupAbout;
        } else if(currentUserState == UserState.SignupPreferences) {
            footerTitle = globalSettings.matchFooterGroupsSignupPrefs;
        } else if(currentUserState == UserState.Waitlist) {
            footerTitle = globalSettings.matchFooterGroupsSignupWL;
        }

        setupAdapter(footerTitle);
    }

    /**
     * A null cache keeps the current expired list, but the tab is still redrawn if it is showing.
     */
    private void loadExpiredMatchesFromCache() {
        List<Match> expiredMatches = messagesManager.getCachedExpiredMatches();
        if(expiredMatches != null) {
            setExpiredMatches(new ArrayList<>(expiredMatches));
        }
        refreshTabIfCurrent(TAB_EXPIRED);
    }

    /**
     * A null cache keeps the current likes-you list; the tab is still redrawn if current so that
     * its prompts are reevaluated.
     */
    private void loadLikesYouFromCache() {
        List<MutualFriend> likesYouMatches = messagesManager.getCachedLikesYou();
        if(likesYouMatches != null) {
            setLikesYou(new ArrayList<>(likesYouMatches));
        }
        refreshTabIfCurrent(TAB_LIKES_YOU);
    }

    /**
     * A null cache keeps the current prospects; the tab is still redrawn if it is showing.
     */
    private void loadProspectsFromCache() {
        List<Prospect> prospects = messagesManager.getCachedProspects();
        if(prospects != null) {
            setProspects(new ArrayList<>(prospects));
        }
        refreshTabIfCurrent(TAB_PROSPECTS);
    }

    /**
     * Reloads matches and event rows, redraws whichever of the matches, events and groups tabs is
     * current, then posts the new unread count.
     */
    private void loadMessagesFromCache() {
        Timber.d("loadMessageDataFromCache");
        List<Match> matches = messagesManager.getCachedMatches();
        if(matches != null) {
            setMatches(new ArrayList<>(matches));
        }

        List<AttendingEvent> events = messagesManager.getCachedAttendingEvents();
        if(events != null) {
            setEventsAndGroups(new ArrayList<>(events));
        }

        refreshTabIfCurrent(TAB_MATCHES);
        refreshTabIfCurrent(TAB_EVENTS);
        refreshTabIfCurrent(TAB_GROUPS);

        postUnreadCount();
    }

    /**
     * Counts only matches and friends; events, groups and the other lists never add to the unread
     * total.
     */
    private int getUnreadCount() {
        int num = 0;
        num += countRequiringNotification(matches);
        num += countRequiringNotification(friends);

        return num;
    }

    /**
     * An empty list gives 0; each item that reports it needs a notification adds one.
     */
    private int countRequiringNotification(ArrayList<MessagesAdapter.Message2> items) {
        int count = 0;
        for(MessagesAdapter.Message2 item : items) {
            if(item.requiresNotification()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Publishes the unread count on the EventBus wrapped in a ProgressEvent.
     */
    private void postUnreadCount() {
        // Post to event bus
        EventBus.getDefault().post(new ProgressEvent(getUnreadCount()));
    }

    /**
     * Draws the content of one sub-tab by radio button id. Each tab uses its ViewPager page when
     * the matching feature flag is set, or else fills currentList and rebuilds the adapter. Any
     * unknown id, including -1 when nothing is checked, only hides both prompt layers, logs
     * nothing and shows the empty recycler. Without a current user it returns before touching any
     * view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showTabContent(int id) {
        Person currentUser = CurrentSession.getCurrentUser();
        if(currentUser == null) {
            Timber.e("MessagesFragment.showDataForTabAtPos Current User is null");
            return;
        }

        String subTab;
        boolean useViewPager;
        boolean showSortButton = true;

        // Clears the blur overlay and the custom prompt first, because only the likes-you and
        // prospects paths show them again.
        hideBlurredBackground();
        hideFeatureDisabledDialog();
        // The expired tab below is gated by the general architecture flag, unlike the other tabs,
        // which each have their own flag.
        if(id == R.id.matches_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2MatchesTabEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.MATCHES.getPosition(),false);
                useViewPager = true;
            } else {
                showMatchesTab();
                useViewPager = false;
            }
            subTab = ".matches";
        } else if(id == R.id.likes_you_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2LikesYouEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.LIKES_YOU.getPosition(),false);
                useViewPager = true;
            } else {
                showLikesYouTab();
                useViewPager = false;
            }
            // The sort button is hidden only on the likes-you tab and only for users below
            // investor level; every other tab shows it.
            if(currentUser.isInvestorOrHigher() == false){
                showSortButton = false;
            }
            subTab = ".hearted";
        } else if(id == R.id.expired_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2Enabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.EXPIRED_MATCHES.getPosition(),false);
                useViewPager = true;
            } else {
                showExpiredTab();
                useViewPager = false;
            }
            subTab = ".expired";
        } else if(id == R.id.prospects_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2ProspectsEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.PROSPECTS.getPosition(),false);
                useViewPager = true;
            } else {
                showProspectsTab();
                useViewPager = false;
            }
            subTab = ".prospects";
        } else if(id == R.id.friends_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2FriendsEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.FRIENDS.getPosition(), false);
                useViewPager = true;
            } else {
                showFriendsTab();
                useViewPager = false;
            }
            subTab = ".friends";
        } else if(id == R.id.events_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2EventsEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.EVENTS.getPosition(), false);
                useViewPager = true;
            } else {
                showEventsTab();
                useViewPager = false;
            }
            // Events and groups log an extra "tabunselected" event in addition to the per-tab
            // event logged below.
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, TAB_EVENT_PREFIX + "unselected"));
            subTab = ".events";
        } else if(id == R.id.groups_sub_tab) {
            if (CurrentSession.getGlobalSettings().isMessagesFragmentArchitectureV2GroupsEnabled) {
                viewPager.setCurrentItem(MessagesPagerAdapter.MessagesTab.GROUPS.getPosition(), false);
                useViewPager = true;
            } else {
                showGroupsTab();
                useViewPager = false;
            }
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, TAB_EVENT_PREFIX + "unselected"));
            subTab = ".groups";
        } else {
            subTab = "unselected";
            useViewPager = false;
        }

        // Analytics records the tab with the current sort label, but only for a recognised
        // sub-tab.
        ViewExtensionsKt.setVisibleIf(matchesSortButton, showSortButton);
        if(!"unselected".equals(subTab)) {
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, TAB_EVENT_PREFIX + subTab,
                    sortOption.getHumanReadable()));
        }

        // Exactly one of the two containers is visible at a time, so a flag change moves a tab
        // between the pager and the recycler without leaving stale content behind.
        if (useViewPager) {
            recyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }

        // Only the recycler path rebuilds the adapter through a show method, so the adapter is
        // notified only there.
        if (!useViewPager) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a single-choice picker with the current sort label preselected; the choice comes back
     * in onActivityResult under SORT_REQUEST_CODE.
     */
    private void openSortPicker(View v) {
        String currentSort = sortOption.getHumanReadable();
        String[] options = sortOptions.toArray(new String[0]);
        ArrayList<String> selected = new ArrayList(Collections.singletonList(currentSort));

        Intent intent = new Intent(getActivity(), MultiSelectActivity.class);
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, options);
        intent.putExtra(MultiSelectActivity.IS_MULTI_SELECT_EXTRA, false);
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, selected);
        startActivityForResult(intent, SORT_REQUEST_CODE);
    }

    // Resets an unsupported proximity sort and offers the sorts available on the current tab
    private void openSortPickerForCurrentTab(View v) {
        // If proximity is selected but the current tab cannot use it, the sort drops back to
        // recent and preferences are updated before the picker opens.
        if (sortOption == SortOption.PROXIMITY && proximityHiddenTabs.contains(currentTab)) {
            sortOption = SortOption.RECENT;
            AppPreferences.instance.setSelectedSortBy("recent");
        }

        // Tabs where proximity is allowed get the server's full list; every other tab gets the
        // four fixed labels. For example, on likes-you with shouldShowProximity true the list is
        // match_sorts, while the expired tab always gets the four.
        sortOptions = globalSettings.shouldShowProximity && currentTab == TAB_LIKES_YOU
                || globalSettings.shouldShowProximityMatches && currentTab == TAB_MATCHES
                ? globalSettings.match_sorts
                : new LinkedList<>(Arrays.asList("Recent", "Best Match", "Popular", "Least Flaky"));

        openSortPicker(v);
    }

    /**
     * An empty matches list shows a fixed error footer instead of the settings text.
     */
    private void showMatchesTab() {
        currentList = matches;
        String footerTitle;

        if(currentList.size() == 0) {
            footerTitle = "Problem retrieving messages";
        } else {
            footerTitle = globalSettings.matchFooterMatchesBase;
        }

        setupAdapter(footerTitle);
    }

    /**
     * Prompts are evaluated only after likes-you data has loaded: an empty list shows the boost
     * prompt, and a non-empty list the user may not see is blurred behind the backlog prompt. The
     * footer is set in every case.
     */
    private void showLikesYouTab() {
        currentList = likesYou;
        if(messagesManager.hasLikesYouData()) {
            if(likesYou.size() == 0) {
                showHeartedBoostPrompt();
            } else if(!canSeeHeartedYou()) {
                showBlurredBackground(true);
                showHeartedBacklogPrompt();
            }
        }

        setupAdapter(CurrentSession.getGlobalSettings().heartedFooter);
    }

    /**
     * The adapter is built first and guests then get the blurred overlay and the you-liked prompt
     * on top of it; an empty list gets an empty footer.
     */
    private void showProspectsTab() {
        currentList = prospects;
        String footerTitle;
        if(currentList.size() == 0) {
            footerTitle = "";
        } else {
            footerTitle = globalSettings.matchFooterYouLiked;
        }

        setupAdapter(footerTitle);

        if(CurrentSession.getCurrentUser().isGuest()) {
            showBlurredBackground(true);
            showYouLikedPrompt();
        }
    }

    /**
     * Copies the list and sorts it, which also redraws the expired tab if it is showing.
     */
    private void setExpiredMatches(ArrayList<Match> expiredMatches) {
        this.expiredMatches = new ArrayList<>(expiredMatches);
        sortExpiredMatches(sortOption);
    }

    private void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * On success the local match becomes a friendship and is saved, and only that row is
     * refreshed, at the position captured when the action started; failure shows a toast.
     */
    private void acceptFriendRequest(Match friendRequest, int position) {
        String personId = friendRequest.person.personId;
        CurrentSession.getAPIImpl().acceptFriendRequest(personId, personId).enqueue(new LeagueCallback<Match>(getActivity(), "Approving request...") {
            @Override
            public void onRequestFailure(Call<Match> call, Throwable t) {
                Toast.makeText(getActivity(), "Could not accept request", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Match> call, Response<Match> response) {
                friendRequest.match_type = Match.MatchType_Friendship;
                friendRequest.save();
                notifyItemChanged(position);
            }
        });
    }

    /**
     * After the server accepts, the match is marked expired locally and every list is resynced, so
     * the row moves through sync events rather than a direct removal.
     */
    private void expireMatch(String matchId, String reason, int position) {
        CurrentSession.getAPIImpl().expireMatch(matchId, new Note(reason)).enqueue(new LeagueCallback<Void>(getActivity(), "Expiring...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getActivity(), "Could not expire match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Match.setMatchAsExpired(matchId);
                refreshAll();
            }
        });
    }

    /**
     * On success the row is removed, the event is dropped from the current user and an
     * ObjectPayloadEvent with this fragment is posted on the EventBus.
     */
    private void expireEventInvitation(String eventId, String invitationId, int position) {
        CurrentSession.getAPIImpl().expireEvent(eventId, invitationId).enqueue(new LeagueCallback<Void>(getActivity(), "Expiring...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getActivity(), "Could not expire event", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                removeItemAt(position);
                CurrentSession.getCurrentUser().removeEvent(eventId);
                EventBus.getDefault().post(new ObjectPayloadEvent(MessagesFragment.this));
            }
        });
    }

    /**
     * Updates the flag and the row before the server replies. A failure shows the error, restores
     * the opposite value and refreshes the row again, while only a success saves the event. The
     * event's inner event must be non-null to read its id.
     */
    private void setEventNotificationsEnabled(AttendingEvent event, boolean enabled, int position) {
        String eventId = event.event.event_id;
        event.send_push = enabled;
        adapter.notifyItemChanged(position);

        Call<Void> call;
        LeagueCallback<Void> callback;
        if(enabled) {
            call = CurrentSession.getAPIImpl().enableEventNotifications(eventId);
            callback = new LeagueCallback<Void>() {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    LeagueApp.showErrorMessage(t.getMessage());
                    event.send_push = Boolean.FALSE;
                    adapter.notifyItemChanged(position);
                    Timber.e("enableEventNotifications failed (%s)", t.getMessage());
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    event.save();
                }
            };
        } else {
            call = CurrentSession.getAPIImpl().disableEventNotifications(eventId);
            callback = new LeagueCallback<Void>() {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    LeagueApp.showErrorMessage(t.getMessage());
                    event.send_push = Boolean.TRUE;
                    adapter.notifyItemChanged(position);
                    Timber.e("disableEventNotifications failed (%s)", t.getMessage());
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    event.save();
                }
            };
        }
        call.enqueue(callback);
    }

    /**
     * Mirrors showGroupsTab with the event footers: special texts for the sign-up states and the
     * base text otherwise.
     */
    private void showEventsTab() {
        currentList = events;
        UserState currentUserState = CurrentSession.getCurrentUser().userState;
        String footerTitle = globalSettings.matchFooterEventsBase;
        if(currentUserState == UserState.SignupAboutMe) {
            footerTitle = globalSettings.matchFooterEventsSignupAbout;
        } else if(currentUserState == UserState.SignupPreferences) {
            footerTitle = globalSettings.matchFooterEventsSignupPrefs;
        } else if(currentUserState == UserState.Waitlist) {
            footerTitle = globalSettings.matchFooterEventsSignupWL;
        }

        setupAdapter(footerTitle);
    }

    /**
     * Builds a Note from the chosen option, the literal "Messages" and the user's text. Only a
     * successful response removes the row; a failure shows a toast.
     */
    private void flagMatch(String matchId, String reason, String customReason, int position) {
        Note outerNote = new Note(reason, "Messages", customReason);

        CurrentSession.getAPIImpl().flagMatch(matchId, outerNote).enqueue(new LeagueCallback<Void>(getActivity(), "Flagging...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Toast.makeText(getActivity(), "Could not flag match", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                removeItemAt(position);
            }
        });
    }

    /**
     * Runs off the main thread. On the first call it fetches events with a blocking call, saves
     * each event and wraps it as a MutualFriend, caching the result. An exception or null body
     * hides the progress and returns without opening anything, so the next tap tries again.
     */
    private void fetchAvailableEvents() {
        if (!isAdded()) return;
        if(availableEvents == null) {
            ArrayList<Event> dummyList = null;
            try {
                LeagueApp.showProgressAsync("Fetching Events");
                dummyList = (ArrayList<Event>) CurrentSession.getAPIImpl().getAvailableEvents().execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(dummyList == null) {
                LeagueApp.hideProgressAsync();
                return;
            }

            availableEvents = new ArrayList<>();
            for(Event item : dummyList) {
                item.save();
                MutualFriend friend = new MutualFriend(item);
                availableEvents.add(friend);
            }

            LeagueApp.hideProgressAsync();
        }

        // Reached both after a fresh fetch and on later calls that reuse the cached list.
        openItemList(availableEvents, "Available Events", false);
    }

    /**
     * Mirrors fetchAvailableEvents for groups, with the same caching and the same early return on
     * a failed fetch.
     */
    private void fetchAvailableGroups() {
        if(availableGroups == null) {
            ArrayList<Event> dummyList = null;
            try {
                LeagueApp.showProgressAsync("Fetching Groups");
                dummyList = (ArrayList<Event>) CurrentSession.getAPIImpl().getAvailableGroups().execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(dummyList == null) {
                LeagueApp.hideProgressAsync();
                return;
            }

            availableGroups = new ArrayList<>();
            for(Event item : dummyList) {
                item.save();
                MutualFriend friend = new MutualFriend(item);
                availableGroups.add(friend);
            }

            LeagueApp.hideProgressAsync();
        }

        openItemList(availableGroups, "Available Groups", true);
    }

    /**
     * The list action is 1 for users not yet in the league, otherwise 2 for events and 3 for
     * groups. The data is passed as a parcelable list along with its size.
     */
    private void openItemList(ArrayList<MutualFriend> data, String title, boolean isGroup) {
        UserState currentUserState = CurrentSession.getCurrentUser().userState;
        boolean isInLeague = currentUserState == UserState.InLeague;
        int action = isInLeague ? (isGroup ? 3 : 2) : 1;

        Intent intent = new Intent(getContext(), ItemListActivity.class);

        // Add extras
        intent.putExtra(ItemListActivity.TITLE_EXTRA, title);
        intent.putParcelableArrayListExtra("ITEMLISTABLE_LIST", data);
        intent.putExtra(ItemListActivity.DATA_COUNT_EXTRA, data.size());
        intent.putExtra(ItemListActivity.ACTION_EXTRA, action);

        // Start activity
        startActivity(intent);
    }

    /**
     * The footer depends on whether any friends exist; both texts come from global settings.
     */
    private void showFriendsTab() {
        currentList = friends;
        String footerTitle;
        if(currentList.size() == 0) {
            footerTitle = globalSettings.matchFooterFriendsNone;
        } else {
            footerTitle = globalSettings.matchFooterFriendsBase;
        }

        setupAdapter(footerTitle);
    }

    /**
     * Asks each enabled provider for its last fix and keeps the one with the smallest accuracy
     * radius. For example, fixes of 30 m and 12 m give the 12 m one. Returns null when no provider
     * has a fix or the fine location permission is missing.
     */
    private Location findLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if(androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }

        }

        return bestLocation;
    }

    /**
     * Does nothing without fine location permission. With it, the best last fix is stored as float
     * latitude and longitude when one exists, and the sort switches to proximity even when no fix
     * is found. Only likes-you and matches and friends are resorted; expired matches, events and
     * prospects keep their order.
     */
    public void updateProximity() {
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Location loc = findLastKnownLocation();
            if(loc != null) {
                double longitude = loc.getLongitude();
                double latitude = loc.getLatitude();

                AppPreferences.instance.setLastKnownLatitude((float)latitude);
                AppPreferences.instance.setLastKnownLongitude((float)longitude);
            }

            sortOption = SortOption.PROXIMITY;
            AppPreferences.instance.setSelectedSortBy(sortOption.getApiValue());
            sortLikesYou(sortOption);
            sortMatchesAndFriends(sortOption);
            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SORT_CHANGED_ACTION, sortOption.humanReadable));
        }
    }

    /**
     * With permission already granted it goes straight to updateProximity. Otherwise it shows one
     * of two prompts: after an earlier denial it offers the app settings page, and before any
     * answer it offers the system permission request, whose result arrives in
     * onRequestPermissionsResult.
     */
    public void requestLocationPermission() {
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
            final String title;
            final String description;
            final PromptDialogs.ConfirmCancelCallback confirmCancelCallback;
            final String confirmText;
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The user has denied the system request before, show rational
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_VIEWED_DENIED));
                title = globalSettings.proximityCurrentLocationTitle;
                description = globalSettings.proximityCurrentLocationDescription;
                confirmText = "Settings";
                confirmCancelCallback = new PromptDialogs.ConfirmCancelCallback() {
                    @Override
                    public void onConfirm(String confirmText) {
                        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_TAPPED_DENIED, "settings"));
                        // Go to the settings page
                        Intent acceptIntent = new Intent();
                        acceptIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        acceptIntent.setData(uri);
                        startActivity(acceptIntent);
                    }

                    @Override
                    public void onCancelled() {
                        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_TAPPED_DENIED, "cancel"));
                    }
                };
            } else {
                // The user has not responded to the prompt yet.
                LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_VIEWED_GRANT));

                title = globalSettings.proximityCurrentLocationTitle;
                description = globalSettings.proximityCurrentLocationDescription;
                confirmText = "Yes";
                confirmCancelCallback = new PromptDialogs.ConfirmCancelCallback() {
                    @Override
                    public void onConfirm(String confirmText) {
                        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_TAPPED_GRANT, "yes"));
                        // Request the system popup
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                LOCATION_PERMISSION_REQUEST_CODE);
                    }

                    @Override
                    public void onCancelled() {
                        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, PROXIMITY_PROMPT_TAPPED_GRANT, "no"));
                    }
                };
            }

            PromptDialogs.createPromptWithListener(getActivity(), title, description,
                    confirmText, "Cancel", confirmCancelCallback).show();
        } else {
            this.updateProximity();
        }

    }

    /**
     * Stores the dialog in the field so onPause can dismiss it; a reason field is shown, and
     * isReasonRequired decides whether it must be filled in.
     */
    private void showConfirmDialog(@NonNull String title, @NonNull String confirmText, boolean isReasonRequired,
                                   PromptDialogs.StringCallback confirmCallback) {
        dialog = PromptDialogs.createSimplePrompt(getActivity(), title,
                null, "Reason (League internal use only)", confirmText, isReasonRequired, confirmCallback);
        dialog.show();
    }

    /**
     * Sends the typed reason as the expire note for the item's id.
     */
    private void expireMatchWithReason(MessagesAdapter.Message2 item, int position, String customReason) {
        expireMatch((item).getId(), customReason, position);
    }

    /**
     * Non-recent sorts order both lists by the item sorting value at the sort's ordinal. PROXIMITY
     * falls back to recent when proximity is turned off for matches. In the recent case each list
     * gets its own date map, so friends are compared with keys built from friends. Both tabs are
     * redrawn if current.
     */
    private void sortMatchesAndFriends(SortOption sortOption) {
        Comparator<MessagesAdapter.Message2> comparator;

        if(sortOption != SortOption.RECENT
                && (globalSettings.shouldShowProximityMatches || sortOption != SortOption.PROXIMITY)) {
            comparator = comparatorForSortValue(sortOption.ordinal());
            Collections.sort(matches, comparator);
        } else {
            Collections.sort(matches, comparatorForRecent(matches));
            comparator = comparatorForRecent(friends);
        }

        Collections.sort(friends, comparator);

        refreshTabIfCurrent(TAB_MATCHES);
        refreshTabIfCurrent(TAB_FRIENDS);
    }

    /**
     * Expired matches never sort by proximity: both RECENT and PROXIMITY use the date order, and
     * the other options use sorting values.
     */
    private void sortExpiredMatches(SortOption sortOption) {
        Comparator<MessagesAdapter.Message2> comparator = null;
        if(sortOption == SortOption.RECENT || sortOption == SortOption.PROXIMITY) {
            comparator = comparatorForRecent(expiredMatches);
        } else {
            comparator = comparatorForSortValue(sortOption.ordinal());
        }

        Collections.sort(expiredMatches, comparator);

        refreshTabIfCurrent(TAB_EXPIRED);
    }

    /**
     * Sorting happens on the server: the list is emptied and a sync is requested with the matching
     * value. The tab is redrawn empty at once and is refilled when the prospects update event runs
     * loadProspectsFromCache.
     */
    private void sortProspects(SortOption sortOption) {
        prospects.clear();
        switch (sortOption) {
        case RECENT:
            messagesManager.syncProspects("recent");
            break;
        case BEST_MATCH:
            messagesManager.syncProspects("best_match");
            break;
        case POPULAR:
            messagesManager.syncProspects("popular");
            break;
        case LEAST_FLAKY:
            messagesManager.syncProspects("least_flaky");
            break;
        case PROXIMITY:
            // proximity is hidden for prospects, so it syncs as recent
            messagesManager.syncProspects("recent");
            break;
        }

        refreshTabIfCurrent(TAB_PROSPECTS);
    }

    /**
     * Works like sortProspects: the list is cleared, the server sync carries the order, and the
     * ProspectsSynced-style refill happens through the likes-you update subscriber. PROXIMITY is
     * sent only when proximity is enabled; otherwise the case falls into default and requests
     * recent.
     */
    private void sortLikesYou(SortOption sortOption) {
        likesYou.clear();
        switch(sortOption) {
            case RECENT:
                messagesManager.syncLikesYou("recent");
                break;
            case BEST_MATCH:
                messagesManager.syncLikesYou("best_match");
                break;
            case POPULAR:
                messagesManager.syncLikesYou("popular");
                break;
            case LEAST_FLAKY:
                messagesManager.syncLikesYou("least_flaky");
                break;
            case PROXIMITY:
                // falls through to recent when proximity is disabled
                if (globalSettings.shouldShowProximity) {
                    messagesManager.syncLikesYou("proximity");
                    break;
                }
            default:
                messagesManager.syncLikesYou("recent");
        }
        refreshTabIfCurrent(TAB_LIKES_YOU);
    }

    /**
     * The sortOption argument is not consulted: events and groups always sort newest first, each
     * list by its own date map.
     */
    private void sortEventsAndGroups(SortOption sortOption) {
        Comparator<MessagesAdapter.Message2> comparator = null;

        comparator = comparatorForRecent(events);
        Collections.sort(events, comparator);

        comparator = comparatorForRecent(groups);
        Collections.sort(groups, comparator);

        refreshTabIfCurrent(TAB_EVENTS);
        refreshTabIfCurrent(TAB_GROUPS);
    }

    /**
     * Each subscriber below runs on the main thread and is skipped once the fragment is detached.
     * It stops the pull-to-refresh spinner and reloads the list its event type stands for from the
     * MessagesManager cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredMatchesUpdated(BooleanStringEvent event) {
        Timber.d("MessageFragment onExpiredMatchesUpdated");
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);
        loadExpiredMatchesFromCache();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikesYouMatchesUpdated(FlaggedMessageEvent event) {
        Timber.d("MessageFragment onLikesYouMatchesUpdated");
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);
        loadLikesYouFromCache();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProspectsUpdated(ProspectsSynced event) {
        Timber.d("MessageFragment onProspectsUpdated");
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);
        loadProspectsFromCache();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesUpdatedEvent(ResetEvent event) {
        Timber.d("MessageFragment onMessagesUpdatedEvent");
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);
        loadMessagesFromCache();
    }
    /**
     * Rebuilds the attendance index from the cache and hands it to the current adapter if one
     * exists; later adapters pick it up in setupAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttendanceUpdated(StringArrayEvent event) {
        Timber.d("MessageFragment onEventAttendanceUpdated");
        if (!isAdded()) return;
        eventAttendanceUtil = EventAttendance.createEventAttendanceUtilFromCache();
        if(adapter != null) {
            adapter.setCounts(eventAttendanceUtil);
        }
    }

    /**
     * Logs the prompt tag and opens the you_liked interstitial on the given topic.
     */
    private void onYouLikedPromptClicked(String promptTag, String topic, View v) {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, promptTag));
        InterstitialWebViewActivity.startInterstitial(getActivity(), "you_liked", topic);
    }

    // custom prompt
    private void showPrompt(String title, String description, String button1Text, View.OnClickListener button1Listener, String button2Text, View.OnClickListener button2Listener) {
        // Fills the shared prompt panel. A null button text hides that button, so one-button
        // prompts pass null for the second pair. The panel stays visible until the next
        // hideFeatureDisabledDialog.
        TextView infoTitle = featureDisabledDialog.findViewById(R.id.title);
        TextView message = featureDisabledDialog.findViewById(R.id.message);
        Button button1 = featureDisabledDialog.findViewById(R.id.button_1);
        Button button2 = featureDisabledDialog.findViewById(R.id.button_2);

        infoTitle.setText(title);
        message.setText(description);
        if (button1Text != null) {
            button1.setVisibility(View.VISIBLE);
            button1.setText(button1Text);
            button1.setOnClickListener(button1Listener);
        } else {
            button1.setVisibility(View.GONE);
        }

        if (button2Text != null) {
            button2.setVisibility(View.VISIBLE);
            button2.setText(button2Text);
            button2.setOnClickListener(button2Listener);
        } else {
            button2.setVisibility(View.GONE);
        }

        featureDisabledDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Texts come from global settings, and the single button opens the membership topic of the
     * you-liked interstitial.
     */
    private void showYouLikedPrompt() {
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        String title = globalSettings.youLikedPromptTitle;
        String description = globalSettings.youLikedPromptMessage;
        String buttonText = globalSettings.youLikedPromptCta;

        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, "blur_prompt"));
        showPrompt(title, description, buttonText,
                v -> onYouLikedPromptClicked("you_liked_member_prompt", "membership", v),
                null, null);
    }

    /**
     * Logs the batch-tapped event and opens the hearted backlog interstitial on the extra batch
     * topic.
     */
    private void onHeartedExtraBatchClicked(View v) {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_BATCH_PROMPT_TAPPED));
        InterstitialWebViewActivity.startInterstitial(getActivity(), "hearted_backlog", "extraBatch");
    }

    // custom prompt
    private void hideFeatureDisabledDialog() {
        // Hides the panel without clearing its texts or listeners; showPrompt sets all of them
        // again before it next shows the panel.
        featureDisabledDialog.setVisibility(View.GONE);
    }

    /**
     * Logs the tag chosen in showHeartedBacklogPrompt and opens the hearted backlog interstitial
     * on its topic.
     */
    private void onHeartedBacklogClicked(String promptTag, String topic, View v) {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, promptTag));
        InterstitialWebViewActivity.startInterstitial(getActivity(), "hearted_backlog", topic);
    }

    /**
     * Logs the boost tap and opens the hearted backlog interstitial on the profile boost topic.
     */
    private void onHeartedBoostClicked(View v) {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_BOOST_PROMPT_TAPPED));
        InterstitialWebViewActivity.startInterstitial(getActivity(), "hearted_backlog", "profileBoost");
    }

    /**
     * One-button prompt shown when likes-you has loaded but is empty; texts come from global
     * settings.
     */
    private void showHeartedBoostPrompt() {
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        String title = globalSettings.heartedBoostTitle;
        String description = globalSettings.heartedBoostMessage;
        String buttonText = globalSettings.heartedBoostBtnTitle;

        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_BOOST_PROMPT));
        showPrompt(title, description, buttonText,
                v -> onHeartedBoostClicked(v),
                null, null);
    }

    /**
     * The first of Member, Owner or Investor in heartedAccountTypes picks the analytics tag and
     * interstitial topic for the first button. If none is listed both are null. The second button
     * always opens the extra batch offer.
     */
    private void showHeartedBacklogPrompt() {
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_BLUR_PROMPT));
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        String title = globalSettings.heartedBacklogPromptTitle;
        String description = globalSettings.heartedBacklogPromptMessage;
        String singleBatchmsg = globalSettings.heartedBacklogPromptBtnText;
        String extraBatchmsg = globalSettings.heartedBacklogBatchPromptBtnText;

        String heartedPromptTag = null;
        String heartedSource= null;

        if(AccountType.listContains(globalSettings.heartedAccountTypes, "Member")) {
            heartedPromptTag = HEARTED_MEMBER_PROMPT;
            heartedSource = "membership";
        } else if(AccountType.listContains(globalSettings.heartedAccountTypes, "Owner")) {
            heartedPromptTag = HEARTED_OWNER_PROMPT;
            heartedSource = "ownership";
        } else if(AccountType.listContains(globalSettings.heartedAccountTypes, "Investor")) {
            heartedPromptTag = HEARTED_INVESTOR_PROMPT;
            heartedSource = "investorship";
        }
        final String promptTag = heartedPromptTag;
        final String source = heartedSource;
        showPrompt(title, description, singleBatchmsg, v -> onHeartedBacklogClicked(promptTag, source, v), extraBatchmsg,
                v -> onHeartedExtraBatchClicked(v));
    }

    /**
     * Loads the next page when the cached list is within 25 rows of the last visible one. For
     * example, with 40 cached likes and row 20 visible, 40 <= 45 so a page starting at offset 40
     * is requested. Only likes-you and prospects paginate, and a null prospects cache counts as 0
     * rows. Each call also records the first visible row for later restore.
     */
    private void loadMoreOnScroll(int currentTab, LinearLayoutManager layoutManager) {
        int totalItemCount = 0;
        if (currentTab == TAB_LIKES_YOU) {
            List<MutualFriend> list = messagesManager.getCachedLikesYouSafe();
            totalItemCount = list.size();
        }
        else if (currentTab == TAB_PROSPECTS) {
            List<Prospect> list = messagesManager.getCachedProspects();
            if(list != null) {
                totalItemCount = messagesManager.getCachedProspects().size();
            }
        }

        int lastItemVisible = layoutManager.findLastVisibleItemPosition();

        lastVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (currentTab == TAB_LIKES_YOU) {
            if (totalItemCount <= lastItemVisible + 25 && !likesYouExhausted) {
                messagesManager.syncLikesYouPaginated(sortOption.getApiValue(), totalItemCount, messagesManager.getCachedLikesYouSafe());
            }
        }

        if (currentTab == TAB_PROSPECTS) {
            if (totalItemCount <= lastItemVisible + 25 && !prospectsExhausted) {
                messagesManager.syncProspectsPaginated(sortOption.getApiValue(), totalItemCount);
            }
        }
    }

    /**
     * Restores the saved scroll row on likes-you and prospects when their cache exists. It then
     * swaps in a fresh scroll listener, removing the old one first so listeners do not pile up
     * across setupAdapter calls.
     */
    private void attachScrollListener() {
        if (currentTab == TAB_LIKES_YOU) {
            if (messagesManager.getCachedLikesYou() != null) {
                recyclerView.scrollToPosition(lastVisiblePosition);
            }
        }

        if (currentTab == TAB_PROSPECTS) {
            if (messagesManager.getCachedProspects() != null) {
                recyclerView.scrollToPosition(lastVisiblePosition);
            }
        }

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    loadMoreOnScroll(currentTab, layoutManager);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * The listener currently attached to recyclerView, kept so the next attachScrollListener can
     * remove it.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Checks the matches sub-tab before any listener is attached, so that first check draws
     * nothing. Existing top-tab listeners are cleared so repeated setup adds only one.
     */
    private void setupTabs() {
        matchesSubTabs.check(R.id.matches_sub_tab);
        tabLayout.clearOnTabSelectedListeners();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch(position) {
                    case 0:
                        ViewExtensionsKt.setVisible(matchesSubTabContainer);
                        ViewExtensionsKt.setGone(socialSubTabContainer);
                        showTabContent(matchesSubTabs.getCheckedRadioButtonId());
                        break;
                    case 1:
                        ViewExtensionsKt.setVisible(socialSubTabContainer);
                        ViewExtensionsKt.setGone(matchesSubTabContainer);
                        // When no social sub-tab is checked, checking friends fires
                        // onSocialSubTabChanged, which sets currentTab and draws the tab;
                        // otherwise the checked tab is drawn directly.
                        if(socialSubTabs.getCheckedRadioButtonId() == -1) {
                            socialSubTabs.check(R.id.friends_sub_tab);
                        } else {
                            showTabContent(socialSubTabs.getCheckedRadioButtonId());
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Sub-tab changes both set currentTab and draw the tab, so this is the normal path by
        // which the rest of the class learns which tab is shown.
        matchesSubTabs.setOnCheckedChangeListener(this::onMatchesSubTabChanged);
        socialSubTabs.setOnCheckedChangeListener(this::onSocialSubTabChanged);
    }

    /**
     * Maps the checked radio id to a tab constant; any other id, including a removed button's,
     * falls through to TAB_PROSPECTS.
     */
    private void onMatchesSubTabChanged(RadioGroup group, int checkedId) {
        int position;
        if(checkedId == R.id.matches_sub_tab) {
            position = TAB_MATCHES;
        } else if(checkedId == R.id.likes_you_sub_tab) {
            position = TAB_LIKES_YOU;
        } else if(checkedId == R.id.expired_sub_tab) {
            position = TAB_EXPIRED;
        } else {
            position = TAB_PROSPECTS;
        }

        currentTab = position;
        showTabContent(checkedId);
    }

    /**
     * Any id other than friends or events, including -1 when the group is cleared, is treated as
     * TAB_GROUPS.
     */
    private void onSocialSubTabChanged(RadioGroup group, int checkedId) {
        int position;
        if(checkedId == R.id.friends_sub_tab) {
            position = TAB_FRIENDS;
        } else if(checkedId == R.id.events_sub_tab) {
            position = TAB_EVENTS;
        } else {
            position = TAB_GROUPS;
        }
        currentTab = position;
        showTabContent(checkedId);
    }

    /**
     * Builds the view, binds the tab bar and the recycler, hides sub-tabs the user may not use,
     * registers on the EventBus and starts the first sync. The ViewPager is bound last, after
     * setupTabs, which is why the initial tab check draws nothing through the pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.messages_layout, container, false);
        rootView.setDrawingCacheEnabled(true);
        interactionStopper = rootView.findViewById(R.id.messages_interaction_stopper);
        featureDisabledDialog = rootView.findViewById(R.id.messages_feature_disabled_dialog);
        tabLayout = rootView.findViewById(R.id.messages_tab_layout);
        subTabContainer = rootView.findViewById(R.id.messages_sub_tab_container);
        matchesSubTabContainer = rootView.findViewById(R.id.matches_sub_tab_container);
        socialSubTabContainer = rootView.findViewById(R.id.social_sub_tab_container);
        matchesSubTabs = rootView.findViewById(R.id.matches_sub_tabs);
        socialSubTabs = rootView.findViewById(R.id.social_sub_tabs);
        matchesSortButton = rootView.findViewById(R.id.matches_sort_button);
        socialAddButton = rootView.findViewById(R.id.social_add_button);

        // The manager and settings are read here, so every later use in this fragment sees the
        // values present when the view was created.
        messagesManager = MessagesManager.getInstance();
        globalSettings = CurrentSession.getGlobalSettings();
        sortOptions = new LinkedList<>(Arrays.asList("Recent", "Best Match", "Popular", "Least Flaky"));

        ViewExtensionsKt.setVisible(tabLayout);
        ViewExtensionsKt.setVisible(subTabContainer);
        setupTabs();

        recyclerView = ( RecyclerView) rootView.findViewById(R.id.messages_recyclerview);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setLayoutManager(new WrappedLinearLayoutManager("Messages", requireContext()));

        UserState currentUserState = CurrentSession.getCurrentUser().userState;
        boolean inLeague = currentUserState == UserState.InLeague;
        // Likes-you syncing needs both the feature and the InLeague state, but the tab itself is
        // hidden only when the feature is off, so a user outside the league still sees the
        // likes-you tab.
        likesYouEnabled = globalSettings.isHeartedYouActive && inLeague;

        if(!globalSettings.isHeartedYouActive) {
            removeRadioButton(matchesSubTabs, R.id.likes_you_sub_tab);
        }
        if(!globalSettings.isYouLikedUIActiveAndroid) {
            removeRadioButton(matchesSubTabs, R.id.prospects_sub_tab);
        }

        // Expired match syncing likewise needs both the rematch setting and the InLeague state.
        rematchEnabled = globalSettings.allow_rematch && inLeague;

        Person currentUser = CurrentSession.getCurrentUser();

        // Event spammers lose both the events and groups sub-tabs; the friends tab stays.
        if (currentUser != null && currentUser.getIsEventSpammer()) {
            removeRadioButton(socialSubTabs, R.id.events_sub_tab);
            removeRadioButton(socialSubTabs, R.id.groups_sub_tab);
        }

        // Events and groups are fetched up front only when the user has no groups; the current
        // user must be non-null here.
        if(currentUser.getGroups() == null || currentUser.getGroups().size() == 0) {
            fetchEventsAndGroups();
        }

        // Register event bus
        EventBus.getDefault().register(this);

        // Registration above must come before refreshAll below, so sync results posted on the
        // EventBus reach this fragment.
        matchesSortButton.setOnClickListener(sortClickListener);
        socialAddButton.setOnClickListener(socialAddClickListener);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_to_refresh);

        // Pull-to-refresh requests every sync; the spinner stops when any of the update
        // subscribers runs.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshAll();
        });

        refreshAll();

        AppPreferences.instance.setSelectedSortBy(sortOption.getApiValue());

        // Expired, friends and prospects never support proximity; likes-you and matches join the
        // list only when their proximity setting is off.
        proximityHiddenTabs.add(TAB_EXPIRED);
        proximityHiddenTabs.add(TAB_FRIENDS);

        if(!globalSettings.shouldShowProximity) {
            proximityHiddenTabs.add(TAB_LIKES_YOU);
        }
        if(!globalSettings.shouldShowProximityMatches) {
            proximityHiddenTabs.add(TAB_MATCHES);
        }
        proximityHiddenTabs.add(TAB_PROSPECTS);

        viewPager = rootView.findViewById(R.id.view_pager);
        // Swiping is disabled, so the pager changes page only through setCurrentItem in
        // showTabContent.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new MessagesPagerAdapter(MessagesFragment.this));

        return rootView;
    }

    /**
     * Selects the top tab holding the requested sub-tab, then checks its radio button, which fires
     * the sub-tab listener to set currentTab and draw it. An id outside the seven constants does
     * nothing.
     */
    void selectTab(int tab) {
        TabLayout.Tab tabLayoutTab = tabLayout.getTabAt(0);
        TabLayout.Tab subTab = tabLayout.getTabAt(1);
        switch (tab) {
            case TAB_MATCHES:
                if (tabLayoutTab != null) {
                    tabLayoutTab.select();
                }
                matchesSubTabs.check(R.id.matches_sub_tab);
                break;
            case TAB_LIKES_YOU:
                if (tabLayoutTab != null) {
                    tabLayoutTab.select();
                }
                matchesSubTabs.check(R.id.likes_you_sub_tab);
                break;
            case TAB_EXPIRED:
                if (tabLayoutTab != null) {
                    tabLayoutTab.select();
                }
                matchesSubTabs.check(R.id.expired_sub_tab);
                break;
            case TAB_FRIENDS:
                if (subTab != null) {
                    subTab.select();
                }
                socialSubTabs.check(R.id.friends_sub_tab);
                break;
            case TAB_EVENTS:
                if (subTab != null) {
                    subTab.select();
                }
                socialSubTabs.check(R.id.events_sub_tab);
                break;
            case TAB_GROUPS:
                if (subTab != null) {
                    subTab.select();
                }
                socialSubTabs.check(R.id.groups_sub_tab);
                break;
            case TAB_PROSPECTS:
                if (tabLayoutTab != null) {
                    tabLayoutTab.select();
                }
                matchesSubTabs.check(R.id.prospects_sub_tab);
                break;
        }
    }

    /**
     * Unregisters from the EventBus, pairing with the register call in onCreateView, so
     * subscribers cannot run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The view model is created here and is only used when a new sort is picked in
     * onActivityResult.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SortByViewModel.class);
    }

    /**
     * Handles two kinds of OK result: code 200, which updates the likes-you and prospects rows by
     * list position, and the sort picker. Results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK) {
            if(data != null) {
                data.getIntExtra("RESULT_CODE", -1);
            }

            if(requestCode == 200) {
                int listPosition = -1;
                boolean useTabBar = false;
                boolean needsRemoval = false;
                boolean offerRematch = false;
                boolean updateStatus = false;

                // Get the position in the list to allow it update the UI
                if(data != null) {
                    listPosition = data.getIntExtra("LIST_POS", -1);
                    needsRemoval = data.getBooleanExtra("REMOVE_LIST_ITEM", false);
                    offerRematch = data.getBooleanExtra("RESPONSE_SHOW_HOME_RUN", false);
                    updateStatus = data.getBooleanExtra("HAS_POWER_MOVED", false);
                }

                // A missing or negative position ends handling here, so no removal, status update
                // or prompt happens.
                if(listPosition < 0) {
                    return;
                }

                // A position outside likesYou leaves match null; the exception is swallowed.
                MessagesAdapter.Message2 match = null;
                try {
                    match = likesYou.get(listPosition);
                } catch(Exception e) {

                }

                // likesYou is trimmed once: on the likes-you tab its adapter holds that same list,
                // so removing the row trims it. The visible adapter row is removed only when a
                // likes-you or prospects tab is showing, since another tab's adapter holds a
                // different list.
                if(needsRemoval) {
                    if(currentTab != TAB_LIKES_YOU && listPosition < likesYou.size()) {
                        likesYou.remove(listPosition);
                    }
                    if(currentTab == TAB_LIKES_YOU || currentTab == TAB_PROSPECTS) {
                        removeItemAt(listPosition);
                    }
                }

                // When the status changed, the prospect at that position is marked as paid to skip
                // and its row refreshed. match is then replaced by that prospect, or by null when
                // none exists, so a following matched prompt uses it.
                if(updateStatus) {
                    MessagesAdapter.Message2 prospect = null;
                    try {
                        prospect = prospects.get(listPosition);
                    } catch(Exception e) {

                    }
                    useTabBar = prospect != null;
                    if(prospect instanceof Prospect & useTabBar) {
                        ((Prospect) prospect).setProspectAsPaidToSkip();
                        adapter.notifyItemChanged(listPosition);
                    }
                    match = prospect;
                }

                // showMatchedPrompt returns early when match is null, so a position with no entry
                // shows nothing.
                if(offerRematch) {
                    showMatchedPrompt(match);
                }
            } else if(requestCode == SORT_REQUEST_CODE) {
                // The request was either for sort options or extra filters
                if (data != null && data.getExtras() != null) {
                    // The picker returns the selected labels; an empty or missing selection leaves
                    // the sort unchanged.
                    List<String> sorts = (List<String>) data.getExtras().getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);
                    if (sorts == null || sorts.size() == 0) {
                        return;
                    }
                    String sortOptionStr = sorts.get(0);
                    int index = -1;
                    // Finds the label's index in the list that was offered; a label not found
                    // there ends handling.
                    for(int i = 0; i < sortOptions.size(); i++) {
                        if(sortOptions.get(i).equals(sortOptionStr)) {
                            index = i;
                            break;
                        }
                    }

                    if(index == -1) {
                        return;
                    }

                    // Picking the current sort again does nothing. For example, choosing "Popular"
                    // (index 2) under RECENT sets POPULAR, saves it, resorts the local lists,
                    // resyncs likes-you and prospects with "popular", and pushes the value to the
                    // view model.
                    if(index != sortOption.ordinal()) {
                        SortOption newSortOption = SortOption.fromOrdinal(index);
                        // Proximity is not applied here: it goes through the permission flow, and
                        // updateProximity sets it only once location permission is granted.
                        if(newSortOption == SortOption.PROXIMITY) {
                            requestLocationPermission();
                        } else {
                            sortOption = newSortOption;
                            AppPreferences.instance.setSelectedSortBy(sortOption.getApiValue());
                            sortMatchesAndFriends(sortOption);
                            sortExpiredMatches(sortOption);
                            sortEventsAndGroups(sortOption);
                            sortLikesYou(sortOption);
                            sortProspects(sortOption);
                            viewModel.setSortBy(sortOption.apiValue);

                            LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, SORT_CHANGED_ACTION, sortOption.humanReadable));
                        }
                    }
                } else {
                    Timber.e("Got activity result for SORT_CODE, but data or data.extras are null");
                }
            }
        }
    }

    /**
     * Redraws only when the changed tab is the one showing. It also rebinds the sort button to the
     * per-tab picker. The radio group read depends on which top tab is selected, position 0
     * meaning the matches sub-tabs.
     */
    private void refreshTabIfCurrent(int tab) {
        if(tab == currentTab) {
            matchesSortButton.setOnClickListener(v -> openSortPickerForCurrentTab(v));
            // This should force the list to update
            int checkedId = tabLayout.getSelectedTabPosition() == 0 ? matchesSubTabs.getCheckedRadioButtonId() : socialSubTabs.getCheckedRadioButtonId();
            showTabContent(checkedId);
        }
    }

    /**
     * The item is cast to MutualFriend before the checks, so the early return covers a null item
     * or detached activity but not another type. It blurs the root view and shows the home-run
     * dialog with the item's name and id.
     */
    private void showMatchedPrompt(MessagesAdapter.Message2 item) {
        FragmentActivity activity = getActivity();
        MutualFriend match = (MutualFriend) item;
        if (activity == null || match == null) return;

        BitmapUtil.blurView(getContext(), rootView);
        LeagueApp.analyticsLogger.log(new AppEvent(SCREEN_NAME, HEARTED_HOME_RUN));
        MatchPrompt.createHomeRunDialog(activity,
                match.getName(), match.getId()).show();
    }

    /**
     * Reloads every list from the cache so changes made in other screens appear. The events and
     * groups social tabs also request a fresh sync.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMessagesFromCache();
        loadExpiredMatchesFromCache();
        loadLikesYouFromCache();
        loadProspectsFromCache();

        if (tabLayout.getSelectedTabPosition() == 1 && (currentTab == TAB_EVENTS || currentTab == TAB_GROUPS)) {
            refreshAll();
        }
    }

    /**
     * Covers the list with the interaction stopper. With showSplash it starts from the last
     * blurred bitmap and queues blur passes at once and after 50, 150, 500 and 750 ms, each
     * rebuilding the overlay from the list's current pixels.
     */
    private void showBlurredBackground(boolean showSplash) {
        interactionStopper.setVisibility(View.VISIBLE);
        if(showSplash) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.light_gray));
            if (BitmapUtil.getLastBlurredBitmap() != null) {
                interactionStopper.setBackground(new BitmapDrawable(getResources(), BitmapUtil.getLastBlurredBitmap()));
            }
            mainHandler.post(blurRunnable);
            mainHandler.postDelayed(blurRunnable, 50);
            mainHandler.postDelayed(blurRunnable, 150);
            mainHandler.postDelayed(blurRunnable, 500);
            mainHandler.postDelayed(blurRunnable, 750);
        }
    }

    /**
     * Bound to the main looper, so the queued blur passes run on the UI thread that owns the
     * views.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Skips the pass once the fragment is detached; otherwise it blurs the recycler and sets the
     * result as the overlay background.
     */
    private Runnable blurRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;
            BitmapUtil.blurView(getContext(), recyclerView);
            interactionStopper.setBackground(new BitmapDrawable(getResources(), BitmapUtil.getLastBlurredBitmap()));
        }
    };

    /**
     * Removes every pending blur pass along with the overlay, so a late pass cannot bring the blur
     * back after a tab change.
     */
    private void hideBlurredBackground() {
        interactionStopper.setBackground(null);
        interactionStopper.setVisibility(View.GONE);
        recyclerView.setBackgroundColor(Color.WHITE);
        mainHandler.removeCallbacks(blurRunnable);
    }

    /**
     * Builds a new adapter over currentList for each tab draw. It sets single swipe mode, the
     * shared row listener, attendance counts and the footer, then reattaches the scroll listener
     * for pagination.
     */
    private void setupAdapter(String footerText) {
        adapter = new MessagesAdapter(getActivity(), currentList);
        adapter.setMode(Attributes.Mode.Single);
        adapter.setListener(itemActionListener);
        adapter.setCounts(eventAttendanceUtil);
        adapter.setFooterText(footerText);
        recyclerView.setAdapter(adapter);

        attachScrollListener();
    }
}
