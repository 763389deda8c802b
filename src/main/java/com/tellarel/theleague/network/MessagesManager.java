/*
 * Keeps the app's match, expired-match, likes-you, prospect and event-attendance data in step with
 * the API, holding likes-you and prospects in memory and the rest in saved model storage. Each
 * sync starts from a public entry point and uses a volatile in-progress flag, set inside a
 * synchronized method, to keep two runs from overlapping. It then enqueues Retrofit calls and
 * clears the flag in the callback at the end of its chain. Paged loads ask for 50 items at a time:
 * expired matches walk every page by recursion, while likes-you and prospects load one page per
 * call. Results are announced on the default EventBus, and a single-thread scheduler reruns
 * syncAll every five minutes while a user is signed in.
 */
package com.tellarel.theleague.network;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.chat.ChatNavigator;
import com.tellarel.theleague.activities.main.MessagesFragment;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.Prospect;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.eventbus.BooleanStringEvent;
import com.tellarel.theleague.eventbus.FlaggedMessageEvent;
import com.tellarel.theleague.eventbus.ObjectPayloadEvent;
import com.tellarel.theleague.eventbus.ProspectsSynced;
import com.tellarel.theleague.eventbus.ResetEvent;
import com.tellarel.theleague.eventbus.StringArrayEvent;
import com.tellarel.theleague.network.containers.FriendRequestContainer;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.SpeedDateSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Class is responsible for fetching messages data from the API
 */
public class MessagesManager {

    /**
     * Minutes between timed syncs; the schedule uses a zero initial delay, so the first sync runs
     * at once.
     */
    private static final int REFRESH_MINS = 5;

    /**
     * Created on the first getInstance call; every caller then shares its caches and flags.
     */
    private static MessagesManager instance;

    /**
     * Non-null while a timed sync is scheduled; startTimedSync checks it to refuse a second
     * schedule, and stopTimedSync clears it.
     */
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Created on the first start and kept after a stop, so a restart reuses the same executor.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Each flag is set under the instance lock by its sync method and cleared from network
     * callbacks, hence volatile for visibility across threads. The match flag stays set through
     * the whole matches-then-events chain and is cleared only in the events callback.
     */
    private volatile boolean matchSyncInProgress = false;
    private volatile boolean expiredMatchesSyncInProgress = false;
    private volatile boolean likesYouSyncInProgress = false;
    private volatile boolean prospectsSyncInProgress = false;

    /**
     * Null means not loaded yet or a fresh sync has just begun; an empty list after a failed
     * request still counts as loaded.
     */
    private List<MutualFriend> cachedLikesYou = null;
    /**
     * Person IDs already in the list being built, used to drop entries that repeat across pages.
     */
    private HashSet<String> cachedLikesYouPiDs = new HashSet<>();
    /**
     * Grows by appending each fetched page; syncProspects resets it to null to start over.
     */
    private List<Prospect> cachedProspects = null;

    /**
     * Read by every expired-matches page request; defaults to recent.
     */
    private String expiredMatchesSortBy = "recent";

    public List<AttendingEvent> getCachedAttendingEvents() {
        return AttendingEvent.getSavedAttendingEvents();
    }

    public List<Match> getCachedExpiredMatches() {
        return Match.getSavedExpiredMatches();
    }

    @Nullable
    public List<MutualFriend> getCachedLikesYou() {
        return cachedLikesYou;
    }

    /**
     * Hands back a fresh empty list when nothing is loaded, so changes made to that list are not
     * kept.
     */
    public @NotNull List<MutualFriend> getCachedLikesYouSafe(){
        if(cachedLikesYou == null){
            return new ArrayList<MutualFriend>();
        }
        return cachedLikesYou;
    }

    public List<Match> getCachedMatches() {
        return Match.getSavedMatches();
    }

    public List<Prospect> getCachedProspects() {
        return cachedProspects;
    }

    public static MessagesManager getInstance() {
        if (instance == null) {
            instance = new MessagesManager();
        }
        return instance;
    }

    /**
     * False after syncLikesYou starts a new load, true once a page or a failure has set the cache.
     */
    public boolean hasLikesYouData() {
        return cachedLikesYou != null;
    }

    public boolean hasProspectData() {
        return cachedProspects != null;
    }

    /**
     * See if message is required. If it is required, show dialog for it.
     */
    public void initiateFriendRequest(final String personId, final Callback<Match> callback) {
        // When global settings require a message, the dialog collects one first; otherwise the
        // request goes out with no message. Both paths open the chat on success.
        if (CurrentSession.getGlobalSettings().friendRequestMessageRequired) {
            showRequestFriendMessageDialog(personId, callback);
        } else {
            makeFriendRequest(personId, null, true, callback);
        }
    }

    public void removePersonLikesYou(String personId) {
        if (!hasLikesYouData()) {
            return;
        }
        // Stops after the first match, so the list is not touched again by the loop, which would
        // throw ConcurrentModificationException on the next iteration.
        for (MutualFriend mf : cachedLikesYou) {
            if (mf.getId().equals(personId)) {
                cachedLikesYou.remove(mf);
                break;
            }
        }
    }

    public void removeProspect(String personId) {
        if (!hasProspectData()) {
            return;
        }
        // Same single-removal pattern as removePersonLikesYou, with the break for the same reason.
        for (Prospect p : cachedProspects) {
            if (p.getId().equals(personId)) {
                cachedProspects.remove(p);
                break;
            }
        }
    }

    /**
     * Replaces all saved matches with the new list, then starts the events step, which is what
     * finally clears matchSyncInProgress.
     */
    public void setMatches(ArrayList<Match> allMatches) {
        Match.removeAllSavedMatches();

        Match.saveAll(allMatches);

        syncEventsAndGroups();
    }

    public void startTimedSync() {
        Timber.e("MessagesManager startTimedSync");
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // A second start while a schedule exists is ignored, so ticks never double up.
        if (scheduledFuture != null) {
            Timber.e("MessagesManager already scheduled");
            return;
        }

        // Runs syncAll now and then every REFRESH_MINS minutes on the one background thread.
        this.scheduledFuture = scheduler.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        // Each tick checks the session; without a user the task cancels its own
                        // schedule and does no sync.
                        if (CurrentSession.getCurrentUser() == null) {
                            Timber.e("MessagesManager cannot sync, no current session");
                            MessagesManager.this.stopTimedSync();
                            return;
                        }
                        MessagesManager.this.syncAll();
                    }
                }, 0, REFRESH_MINS, TimeUnit.MINUTES);
    }

    /**
     * Resets only the match and expired-match flags; the likes-you and prospect flags are left as
     * they are.
     */
    public void stop() {
        stopTimedSync();
        matchSyncInProgress = false;
        expiredMatchesSyncInProgress = false;
    }

    public void stopTimedSync() {
        Timber.e("MessagesManager stopTimedSync");
        if (scheduledFuture != null) {
            // cancel(true) also interrupts a tick that is already running; clearing the field lets
            // startTimedSync schedule again.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    public void syncAll() {
        if (CurrentSession.getCurrentUser() == null) {
            Timber.e("MessagesManager cannot sync, no current session");
            return;
        }

        // Resets the shared sort setting to recent before its value is read for the likes-you sync
        // below.
        SpeedDateSettings.instance.setSelectedSortBy("recent");

        Timber.e("MessagesManager syncAll");

        // These three start separate request chains and return at once; each is skipped if its own
        // flag shows it is already running.
        syncMatches();
        syncExpiredMatches();
        syncLikesYou(SpeedDateSettings.instance.selectedSortBy());
    }

    public void syncEventsAndGroups() {
        CurrentSession.getAPIImpl().getAttendingEvents(true).enqueue(
                new LeagueCallback<ArrayList<AttendingEvent>>() {
                    @Override
                    public void onRequestFailure(Call<ArrayList<AttendingEvent>> call, Throwable t) {
                        // Ends the sync begun by syncMatches even on failure, so the next sync is
                        // not blocked.
                        matchSyncInProgress = false;

                        Timber.e("syncMatches getAttendingEvents onRequestFailure");
                        EventBus.getDefault().post(new ResetEvent());
                    }

                    @Override
                    public void onRequestResponse(Call<ArrayList<AttendingEvent>> call, Response<ArrayList<AttendingEvent>> response) {
                        matchSyncInProgress = false;

                        Timber.e("MessagesManager getAttendingEvents success");

                        // The user may have signed out while the request was in flight; in that
                        // case nothing is saved and no event is posted.
                        if (CurrentSession.getCurrentUser() == null) {
                            LeagueApp.analyticsLogger.log("MessagesManager.setMatches.getAttendingEvents.onRequestResponse");
                            Timber.e("setMatches getAttendingEvents cannot proceed, CurrentUser is null");
                            return;
                        }
                        // Saved events are replaced as a whole, and the user's event list is then
                        // set from the same body.
                        AttendingEvent.removeAllSaved();
                        AttendingEvent.saveAll(response.body());
                        CurrentSession.getCurrentUser().setEventsWith(response.body());

                        // ResetEvent goes out on both success and failure, so listeners refresh
                        // either way.
                        EventBus.getDefault().post(new ResetEvent());
                        EventBus.getDefault().post(new ObjectPayloadEvent(this));

                        // Reads the events just saved, so it has to run after saveAll.
                        syncFriendsAndMatchesAttendingEvents();
                    }
                });
    }

    public synchronized void syncExpiredMatches() {
        if (expiredMatchesSyncInProgress) {
            return;
        }
        Timber.e("MessagesManager syncExpiredMatches starting");

        expiredMatchesSyncInProgress = true;
        // Saved expired matches are cleared before the first page, so the pages that follow
        // rebuild the set from scratch.
        Match.removeAllSavedExpiredMatches();
        // Starts at offset 0 with pages of 50.
        getExpiredMatches(50, 0);
    }

    public void syncExpiredMatches(String sortBy) {
        // Stored even when a sync is already running; that chain reads the field on each page
        // request, so its remaining pages use the new sort.
        this.expiredMatchesSortBy = sortBy;
        syncExpiredMatches();
    }

    public void syncFriendsAndMatchesAttendingEvents() {
        Timber.d("syncFriendsAndMatchesAttendingEvents starting");

        List<AttendingEvent> attendingEvents = getCachedAttendingEvents();
        // Builds one ID per saved event, in list order; with no saved events the array is empty
        // and the next call returns without a request.
        String[] eventIds = new String[attendingEvents.size()];
        for (int i = 0; i < attendingEvents.size(); i++) {
            AttendingEvent event = attendingEvents.get(i);
            eventIds[i] = event.getId();
        }

        syncFriendsAndMatchesAttendingEvents(eventIds);
    }

    public void syncFriendsAndMatchesAttendingEvents(final String[] eventIds) {
        // No request is made for a null or empty ID array, so the attendance chain and its
        // StringArrayEvent do not happen.
        if (eventIds == null || eventIds.length == 0) {
            return;
        }

        getFriendsAttendingEvents(eventIds);
    }

    public void syncLikesYou(String sortBy) {
        Timber.e("MessagesManager syncLikesYou starting");

        // Clears the cache so hasLikesYouData reads false until the first page or a failure sets
        // it again.
        cachedLikesYou = null;
        // Starts from offset 0 with an empty accumulator.
        syncLikesYouPaginated(sortBy, 0, new ArrayList<MutualFriend>());
    }

    public synchronized void syncLikesYouPaginated(String sortBy, int startIndex, @NotNull List<MutualFriend> currentLikesYou) {
        if (likesYouSyncInProgress) {
            return;
        }

        // Rebuilt from the list passed in, so de-duplication covers exactly the entries the caller
        // already holds.
        cachedLikesYouPiDs = new HashSet<>();
        for (MutualFriend mf : currentLikesYou) {
            cachedLikesYouPiDs.add(mf.personID);
        }

        likesYouSyncInProgress = true;

        Timber.e("MessagesManager syncLikesYouPaginated starting");
        // Requests 50 entries starting at startIndex; the callback appends new ones to
        // currentLikesYou.
        getHeartedMatches(50, startIndex, currentLikesYou, sortBy);
    }

    public synchronized void syncMatches() {
        if (matchSyncInProgress) {
            return;
        }

        Timber.e("MessagesManager syncMatches starting");
        matchSyncInProgress = true;

        // Flow: this call, then setMatches, then syncEventsAndGroups, then the attendance
        // requests; only the events callback ends the match sync on success.
        CurrentSession.getAPIImpl().getAllMatches().enqueue(new LeagueCallback<ArrayList<Match>>() {
            @Override
            public void onRequestFailure(Call<ArrayList<Match>> call, Throwable t) {
                Timber.e("syncMatches getAllMatches onRequestFailure");

                matchSyncInProgress = false;

                EventBus.getDefault().post(new ResetEvent());
            }

            @Override
            public void onRequestResponse(Call<ArrayList<Match>> call, Response<ArrayList<Match>> response) {
                Timber.e("syncMatches getAllMatches success");

                // setMatches saves the body and moves on to the events step; matchSyncInProgress
                // stays true until that step ends.
                setMatches(response.body());
            }
        });
    }

    public void syncProspects(String sortBy) {
        // Clears the exhausted marker and the cache, so the first page starts a new list.
        MessagesFragment.prospectsExhausted = false;
        cachedProspects = null;
        syncProspectsPaginated(sortBy, 0);
    }

    /**
     * Only one page request runs at a time; a call made while one is pending is dropped, not
     * queued.
     */
    public synchronized void syncProspectsPaginated(String sortBy, int startIndex) {
        if (prospectsSyncInProgress) {
            return;
        }
        prospectsSyncInProgress = true;
        getProspects(50, startIndex, sortBy);
    }

    /*****************************************************************************************************
     * PRIVATE
     *****************************************************************************************************/

    private void getExpiredMatches(final int limit, final int start) {
        // Each page is sent with the current value of the sort field.
        CurrentSession.getAPIImpl().getAllExpiredMatches(limit, start, this.expiredMatchesSortBy).enqueue(new LeagueCallback<ArrayList<Match>>() {
            @Override
            public void onRequestFailure(Call<ArrayList<Match>> call, Throwable t) {
                Timber.e("syncExpiredMatches onRequestFailure");
                expiredMatchesSyncInProgress = false;
                EventBus.getDefault().post(new BooleanStringEvent(false, t.getMessage()));
            }

            @Override
            public void onRequestResponse(Call<ArrayList<Match>> call, Response<ArrayList<Match>> response) {
                Timber.e("syncExpiredMatches success");

                List<Match> returned = response.body();
                // An empty page marks the end: the flag is cleared and success is posted. Example:
                // 120 expired matches load as pages at 0, 50 and 100 (20 items), then an empty
                // page at 150 ends the loop.
                if (returned.size() == 0) {
                    expiredMatchesSyncInProgress = false;
                    EventBus.getDefault().post(new BooleanStringEvent(true, null));
                } else {
                    for (Match m : returned) {
                        // Marks each match as coming from the expired query before it is saved.
                        m.fromExpiredQuery = true;
                    }
                    Match.saveAll(returned);
                    // Requests the next page at start plus limit.
                    MessagesManager.this.getExpiredMatches(limit, start + limit);
                }
            }
        });
    }

    private void getFriendsAttendingEvents(final String[] eventIds) {
        Timber.d("getFriendsAttendingEvents starting");
        CurrentSession.getAPIImpl().getFriendsAttendingEvents(eventIds).enqueue(new LeagueCallback<ArrayList<EventAttendance>>() {
            @Override
            public void onRequestFailure(Call<ArrayList<EventAttendance>> call, Throwable t) {
                Timber.e("getFriendsAttendingEvents failure");
                // The matches step runs whether or not the friends step succeeded.
                MessagesManager.this.getMatchesAttendingEvents(eventIds);
            }

            @Override
            public void onRequestResponse(Call<ArrayList<EventAttendance>> call, Response<ArrayList<EventAttendance>> response) {
                Timber.d("getFriendsAttendingEvents success");

                List<EventAttendance> data = response.body();
                for (EventAttendance ea : data) {
                    // Each attendance record is merged into saved data one at a time.
                    EventAttendance.updateWith(ea);
                }

                MessagesManager.this.getMatchesAttendingEvents(eventIds);
            }
        });
    }

    private void getHeartedMatches(int limit, final int startIndex, final List<MutualFriend> currentLikesYou, String sortBy) {
        CurrentSession.getAPIImpl().getAllHeartedMatches(limit, startIndex, sortBy, (double) SpeedDateSettings.instance.lastKnownLatitude(), (double) SpeedDateSettings.instance.lastKnownLongitude()).enqueue(new LeagueCallback<ArrayList<MutualFriend>>() {
            @Override
            public void onRequestFailure(Call<ArrayList<MutualFriend>> call, Throwable t) {
                Timber.e("syncLikesYou onRequestFailure");
                likesYouSyncInProgress = false;
                // On failure the cache becomes an empty list, not null, so hasLikesYouData turns
                // true.
                cachedLikesYou = new ArrayList<>();
                EventBus.getDefault().post(new FlaggedMessageEvent(false, t.getMessage()));
            }

            @Override
            public void onRequestResponse(Call<ArrayList<MutualFriend>> call, Response<ArrayList<MutualFriend>> response) {
                Timber.e("syncLikesYou success");

                List<MutualFriend> returned = response.body();
                if (returned.size() == 0) {
                    MessagesFragment.likesYouExhausted = true;
                } else {
                    for (MutualFriend mf : returned) {
                        // Skips IDs already held and records new ones, so a repeat within the same
                        // page is skipped too.
                        if (!cachedLikesYouPiDs.contains(mf.personID)) {
                            mf.fromLikesYouQuery = true;
                            mf.displayMode = 1;
                            currentLikesYou.add(mf);
                            cachedLikesYouPiDs.add(mf.personID);
                        }
                    }
                    MessagesFragment.likesYouExhausted = false;
                }

                // A list size still equal to startIndex means this page added nobody, so a page of
                // only duplicates also ends the list. This relies on the caller passing a list
                // whose size equals startIndex. Example: startIndex 50 with 50 entries held, and a
                // page of 10 known IDs leaves the size at 50, so it is marked exhausted.
                if (currentLikesYou.size() == startIndex) {
                    MessagesFragment.likesYouExhausted = true;
                }

                // The cache gets a copy of the accumulator, so later pages added to
                // currentLikesYou reach the cache only when copied again.
                cachedLikesYou = new ArrayList<>();
                cachedLikesYou.addAll(currentLikesYou);
                likesYouSyncInProgress = false;
                EventBus.getDefault().post(new FlaggedMessageEvent(true, null));
            }
        });
    }

    private void getMatchesAttendingEvents(final String[] eventIds) {
        Timber.d("getFriendsAttendingEvents success");
        CurrentSession.getAPIImpl().getMatchesAttendingEvents(
                eventIds)
                .enqueue(new LeagueCallback<ArrayList<EventAttendance>>() {
                    @Override
                    public void onRequestFailure(Call<ArrayList<EventAttendance>> call, Throwable t) {
                        // On failure nothing is posted, so listeners for the ID event get no
                        // signal.
                        Timber.e("getMatchesAttendingEvents failure");
                    }

                    @Override
                    public void onRequestResponse(Call<ArrayList<EventAttendance>> call, Response<ArrayList<EventAttendance>> response) {
                        Timber.d("getFriendsAttendingEvents success");

                        List<EventAttendance> data = response.body();
                        for (EventAttendance ea : data) {
                            EventAttendance.updateWith(ea);
                        }

                        // Posts the event IDs so listeners know which events' attendance was
                        // refreshed.
                        EventBus.getDefault().post(new StringArrayEvent(eventIds));
                    }
                });
    }

    private void getProspects(int limit, final int startIndex, String sortBy) {
        // Uses a plain Retrofit Callback rather than LeagueCallback, handling response and failure
        // itself.
        CurrentSession.getAPIImpl().getProspects(limit, startIndex, sortBy).enqueue(new Callback<ArrayList<Prospect>>() {
            @Override
            public void onFailure(@NonNull Call<ArrayList<Prospect>> call, @NonNull Throwable t) {
                prospectsSyncInProgress = false;
                EventBus.getDefault().post(new ProspectsSynced(false, t.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call<ArrayList<Prospect>> call, @NonNull Response<ArrayList<Prospect>> response) {
                // Created on the first response after a reset, so later pages append to the same
                // list.
                if (cachedProspects == null) {
                    cachedProspects = new ArrayList<>();
                }

                Timber.e("syncExpiredMatches success");

                List<Prospect> returned = response.body();
                // A null body clears the flag and returns without posting any event.
                if (returned == null) {
                    prospectsSyncInProgress = false;
                    return;
                }
                // An empty page marks prospects exhausted, but the sync is still reported as a
                // success.
                if (returned.size() == 0) {
                    MessagesFragment.prospectsExhausted = true;
                }

                cachedProspects.addAll(returned);
                prospectsSyncInProgress = false;

                EventBus.getDefault().post(new ProspectsSynced(true, null));
            }
        });
    }

    private void makeFriendRequest(final String personId, final String message, final boolean openChat, final Callback<Match> callback) {
        Activity mostRecent = LeagueApp.getCurrentActivity();
        // With no message, the container goes out empty (Retrofit refuses a null body).
        FriendRequestContainer container = new FriendRequestContainer(message);
        CurrentSession.getAPIImpl().makeFriend(personId, personId, container).enqueue(new LeagueCallback<Match>(mostRecent) {
            @Override
            public void onRequestResponse(Call<Match> call, Response<Match> response) {
                // On success the match is saved, the friendship cache is updated and a match sync
                // starts; only then do the caller's callback and the optional chat run.
                Match m = response.body();
                m.save();
                FriendshipStatusCache.update(personId);
                MessagesManager.getInstance().syncMatches();
                callback.onResponse(call, response);
                if (openChat) {
                    ChatNavigator.openChat(personId);
                }
            }

            @Override
            public void onRequestFailure(Call<Match> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    private void saveChatMessages(final List<ChatMessage> messages) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ChatMessage cm : messages) {
                    cm.save();
                }
            }
        }).start();
    }

    private void showRequestFriendMessageDialog(final String personId, final Callback<Match> callback) {
        Activity mostRecent = LeagueApp.getCurrentActivity();
        // Without a live activity no dialog can be shown, so the caller's callback fails with a
        // null call.
        if (mostRecent == null || mostRecent.isFinishing()) {
            callback.onFailure(null, new Throwable("Activity not available"));
            return;
        }

        GlobalSettings gs = CurrentSession.getGlobalSettings();
        // The dialog text comes from global settings; confirm sends the typed message, and cancel
        // reports a failure to the caller.
        Dialog dialog = PromptDialogs.buildPromptDialog(mostRecent, gs.friendRequestTitle, gs.friendRequestText, gs.friendRequestPlaceholder, null, gs.friendRequestSendButtonText, true,
                new PromptDialogs.ConfirmCancelCallback() {
                    @Override
                    public void onConfirm(String message) {
                        makeFriendRequest(personId, message, true, callback);
                    }

                    @Override
                    public void onCancelled() {
                        callback.onFailure(null, new Throwable("User cancelled"));
                    }
                }
        );
        dialog.show();
    }
}
