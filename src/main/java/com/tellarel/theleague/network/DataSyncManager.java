/*
 * Keeps the signed-in user's matches, expired matches, "likes you" list and event attendance in
 * step with the server, storing them in the local Match/AttendingEvent tables or in memory and
 * announcing results on the default EventBus. Each sync is a chain of enqueued Retrofit calls in
 * which the next request starts from the previous callback. A per-sync volatile flag blocks a
 * second run of the same sync until its chain ends on success or failure. startTimedSync runs
 * syncAll at once and then every few minutes on one background thread until stopped or until no
 * user is signed in. Friend requests, with an optional message dialog, also go through here.
 */
package com.tellarel.theleague.network;

import android.app.Activity;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.chat.ChatHelper;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.DisplayMode;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.eventbus.OnEventAttendanceUpdated;
import com.tellarel.theleague.eventbus.OnExpiredMatchesUpdated;
import com.tellarel.theleague.eventbus.OnLikesYouMatchesUpdated;
import com.tellarel.theleague.eventbus.OnMessagesUpdatedEvent;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.network.containers.FriendRequestContainer;
import com.tellarel.theleague.util.ConfirmationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DataSyncManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DataSyncManager instance;
    /**
     * Written from the caller's thread and from the network callbacks, hence volatile; true from
     * the start of a sync chain until its last callback runs.
     */
    private volatile boolean matchSyncInProgress = false;
    private volatile boolean expiredMatchesSyncInProgress = false;
    private volatile boolean likesYouSyncInProgress = false;
    /**
     * Null means no likes-you sync has finished since the last reset, including while one is
     * running; after a failed sync it is an empty list.
     */
    private List<MutualFriend> cachedLikesYou = null;

    private ScheduledExecutorService scheduler;
    /**
     * Non-null while the periodic task is scheduled; startTimedSync uses it to avoid scheduling a
     * second task.
     */
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Period between timed syncs; the first run has no delay.
     */
    private static final int REFRESH_MINS = 5;

    public static DataSyncManager getInstance() {
        if (instance == null) {
            instance = new DataSyncManager();
        }
        return instance;
    }

    /**
     * Does nothing without a signed-in user; the three syncs are only started here and finish
     * independently in their own callbacks.
     */
    public void syncAll() {
        if (CurrentSession.getCurrentUser() == null) {
            Timber.d("DataSyncManager cannot sync, no current session");
            return;
        }
        Timber.d("DataSyncManager syncAll");

        syncMatches();
        syncExpiredMatches();
        syncLikesYou();
    }

    public void startTimedSync() {
        Timber.d("DataSyncManager startTimedSync");
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        if (scheduledFuture != null) {
            Timber.d("DataSyncManager already scheduled");
            return;
        }

        // If run ever throws, ScheduledExecutorService suppresses every later run of this task
        // while scheduledFuture stays non-null, so startTimedSync would not reschedule it.
        scheduledFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (CurrentSession.getCurrentUser() == null) {
                    Timber.d("DataSyncManager cannot sync, no current session");
                    // Cancels the task from inside its own run once the session has no user; a
                    // later startTimedSync can schedule it again because stopTimedSync nulls the
                    // future.
                    stopTimedSync();
                    return;
                }
                syncAll();
            }
        },0,REFRESH_MINS, TimeUnit.MINUTES);
    }

    public void stop() {
        stopTimedSync();
        matchSyncInProgress = false;
        expiredMatchesSyncInProgress = false;
    }

    public void stopTimedSync() {
        Timber.d("DataSyncManager stopTimedSync");
        if (scheduledFuture != null) {
            // Passing true interrupts a run already in progress; clearing the field lets
            // startTimedSync schedule afresh.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    //region Matches

    public synchronized void syncMatches() {
        // Synchronized together with the flag, a call made while an earlier chain is still waiting
        // for a response returns without a request.
        if (matchSyncInProgress) { return; }
        Timber.d("DataSyncManager syncMatches starting");
        matchSyncInProgress = true;
        Call<ArrayList<Match>> call = CurrentSession.getAPIImpl().getAllMatches();
        call.enqueue(new LeagueCallback<ArrayList<Match>>(){
            public void onRequestResponse(Call<ArrayList<Match>> call, Response<ArrayList<Match>> response) {
                Timber.d("syncMatches getAllMatches success");
                // The flag stays set here; setMatches clears it once the attending-events request
                // finishes.
                setMatches(response.body());
            }

            public void onRequestFailure(Call<ArrayList<Match>> call, Throwable t) {
                Timber.e("syncMatches getAllMatches onRequestFailure");
                matchSyncInProgress = false;
                // Posted even on failure so listeners can redraw from the matches already saved.
                EventBus.getDefault().post(new OnMessagesUpdatedEvent());
            }
        });
    }

    public void setMatches(ArrayList<Match> matches) {
        // Saved matches are wiped before saving so the table holds exactly the server's list and
        // no stale entries.
        Match.removeAllSavedMatches();
        Match.saveAll(matches);
        Call<ArrayList<AttendingEvent>> call = CurrentSession.getAPIImpl().getAttendingEvents(true);
        call.enqueue(new LeagueCallback<ArrayList<AttendingEvent>>(){
            public void onRequestResponse(Call<ArrayList<AttendingEvent>> call, Response<ArrayList<AttendingEvent>> response) {
                // Cleared before the user check so a missing user cannot leave match sync blocked
                // for good.
                matchSyncInProgress = false;
                Timber.d("DataSyncManager getAttendingEvents success");
                if (CurrentSession.getCurrentUser() == null) {
                    LeagueApp.analyticsHelper.logUnexepectedNullCurrentUser("DataSyncManager.setMatches.getAttendingEvents.onRequestResponse");
                    Timber.e("setMatches getAttendingEvents cannot proceed, CurrentUser is null");
                    return;
                }
                AttendingEvent.removeAllSaved();
                AttendingEvent.saveAll(response.body());
                CurrentSession.getCurrentUser().setEventsWith(response.body());
                EventBus.getDefault().post(new OnMessagesUpdatedEvent());
                EventBus.getDefault().post(new OnUserChanged(this));
                // Runs the attendance chain against the events just saved.
                syncFriendsAndMatchesAttendingEvents();
            }

            public void onRequestFailure(Call<ArrayList<AttendingEvent>> call, Throwable t) {
                Timber.e("syncMatches getAttendingEvents onRequestFailure");
                matchSyncInProgress = false;
                EventBus.getDefault().post(new OnMessagesUpdatedEvent());
            }
        });
    }

    public List<Match> getCachedMatches() {
        return Match.getSavedMatches();
    }
    public List<AttendingEvent> getCachedAttendingEvents() {
        return AttendingEvent.getSavedAttendingEvents();
    }

    //endregion


    //region Expired Matches

    public synchronized void syncExpiredMatches() {
        if (expiredMatchesSyncInProgress) { return; }
        Timber.d("DataSyncManager syncExpiredMatches starting");
        expiredMatchesSyncInProgress = true;
        // Expired matches are deleted up front and pages are saved as they arrive, so readers may
        // see a partial list mid-sync, and it stays partial if a page fails.
        Match.removeAllSavedExpiredMatches();//we will resave them
        getExpiredMatches(50, 0);
    }

    /**
     * Pages through the server list by offset, saving each page and asking for the next, and stops
     * only on an empty page; e.g. 120 expired matches with limit 50 takes requests at offsets 0,
     * 50, 100 (20 items) and 150 (empty), four calls in all.
     */
    private void getExpiredMatches(final int limit, final int offset) {
        Call<ArrayList<Match>> call = CurrentSession.getAPIImpl().getAllExpiredMatches(limit, offset, "recent");
        call.enqueue(new LeagueCallback<ArrayList<Match>>(){
            public void onRequestResponse(Call<ArrayList<Match>> call, Response<ArrayList<Match>> response) {
                Timber.d("syncExpiredMatches success");
                List<Match> matches = response.body();
                if (matches.size() == 0) {
                    expiredMatchesSyncInProgress = false;
                    //getAllExpiredMatches succeeded
                    EventBus.getDefault().post(new OnExpiredMatchesUpdated(true, null));
                    return;
                }

                for (Match match : matches) {
                    match.fromExpiredQuery = true;
                }

                Match.saveAll(matches);
                getExpiredMatches(limit, offset + limit);
            }

            public void onRequestFailure(Call<ArrayList<Match>> call, Throwable t) {
                Timber.e("syncExpiredMatches onRequestFailure");
                expiredMatchesSyncInProgress = false;
                //getAllExpiredMatches failed
                EventBus.getDefault().post(new OnExpiredMatchesUpdated(false, t.getMessage()));
            }
        });
    }

    public List<Match> getCachedExpiredMatches() {
        return Match.getSavedExpiredMatches();
    }

    //endregion

    //region Likes You

    //the cache isn't persisted between app sessions
    //call sync to update it; when it finishes it posts the EventBus message:
    //`OnLikesYouMatchesUpdated`
    public synchronized void syncLikesYou() {
        if (likesYouSyncInProgress) { return; }
        Timber.d("DataSyncManager syncLikesYou starting");
        likesYouSyncInProgress = true;
        // Reset so hasLikesYouData reports false until this sync completes.
        cachedLikesYou = null;
        getHeartedMatches(50, 0, new ArrayList<MutualFriend>());
    }

    /**
     * Same paging as getExpiredMatches, but pages accumulate in tempMatchArray and only become
     * visible in cachedLikesYou when the empty page ends the run.
     */
    private void getHeartedMatches(final int limit, final int offset, final List<MutualFriend> tempMatchArray) {
        Call<ArrayList<MutualFriend>> call = CurrentSession.getAPIImpl().getAllHeartedMatches(limit, offset, "recent", null, null);
        call.enqueue(new LeagueCallback<ArrayList<MutualFriend>>(){
            public void onRequestResponse(Call<ArrayList<MutualFriend>> call, Response<ArrayList<MutualFriend>> response) {
                Timber.d("syncLikesYou success");
                List<MutualFriend> matches = response.body();
                if (matches.size() == 0) {
                    // The cache gets its own new list holding the accumulated items.
                    cachedLikesYou = new ArrayList<>();
                    cachedLikesYou.addAll(tempMatchArray);
                    //getHeartedMatches succeeded
                    likesYouSyncInProgress = false;
                    EventBus.getDefault().post(new OnLikesYouMatchesUpdated(true, null));
                    return;
                }

                for (MutualFriend match : matches) {
                    match.fromLikesYouQuery = true;
                    match.displayMode = DisplayMode.FULL;
                    tempMatchArray.add(match);
                }

                getHeartedMatches(limit, offset + limit, tempMatchArray);
            }

            public void onRequestFailure(Call<ArrayList<MutualFriend>> call, Throwable t) {
                Timber.e("syncLikesYou onRequestFailure");
                likesYouSyncInProgress = false;
                // Pages gathered before the failure are discarded; the empty list makes
                // hasLikesYouData true while holding nothing.
                cachedLikesYou = new ArrayList<>();
                EventBus.getDefault().post(new OnLikesYouMatchesUpdated(false, t.getMessage()));
            }
        });
    }


    public boolean hasLikesYouData() {
        return (cachedLikesYou != null);
    }
    /**
     * Returns the live cache list; removePersonLikesYou changes this same list.
     */
    public List<MutualFriend> getCachedLikesYou() {
        return cachedLikesYou;
    }

    //removes the person from the local cache only
    public void removePersonLikesYou(String personId) {
        if (cachedLikesYou == null) { return; }
        // Removes only the first entry with a matching id and returns at once, since continuing a
        // for-each loop after removing from the list would throw ConcurrentModificationException.
        for (MutualFriend likesYou : cachedLikesYou) {
            if (likesYou.getId().equals(personId)) {
                cachedLikesYou.remove(likesYou);
                return;
            }
        }
    }

    //endregion

    //region Friends & Matches Attending Events

    //syncs attendance for the cached attending events
    public void syncFriendsAndMatchesAttendingEvents() {
        Timber.v("syncFriendsAndMatchesAttendingEvents starting");
        List<AttendingEvent> attendingEvents = getCachedAttendingEvents();
        String[] eventIds = new String[attendingEvents.size()];
        for (int i = 0; i < attendingEvents.size(); i++) {
            eventIds[i] = attendingEvents.get(i).getId();
        }
        syncFriendsAndMatchesAttendingEvents(eventIds);
    }

    //syncs attendance for the given event ids
    public void syncFriendsAndMatchesAttendingEvents(final String[] eventIds) {
        // Null or empty input sends nothing and posts no event.
        if (eventIds == null || eventIds.length == 0) { return; }
        getFriendsAttendingEvents(eventIds);
    }

    /**
     * Friends' attendance is fetched first and matches' attendance second, one after the other; a
     * friends failure still moves on to the matches request.
     */
    private void getFriendsAttendingEvents(final String[] eventIds) {
        Timber.v("getFriendsAttendingEvents starting");
        Call<ArrayList<EventAttendance>> call = CurrentSession.getAPIImpl().getFriendsAttendingEvents(eventIds);
        call.enqueue(new LeagueCallback<ArrayList<EventAttendance>>(){
            public void onRequestResponse(Call<ArrayList<EventAttendance>> call, Response<ArrayList<EventAttendance>> response) {
                Timber.v("getFriendsAttendingEvents success");

                List<EventAttendance> eventAttendances = response.body();
                for (EventAttendance eventAttendance : eventAttendances) {
                    EventAttendance.updateWith(eventAttendance);
                }

                getMatchesAttendingEvents(eventIds);
            }
            public void onRequestFailure(Call<ArrayList<EventAttendance>> call, Throwable t) {
                Timber.e("getFriendsAttendingEvents failure");
                getMatchesAttendingEvents(eventIds);
            }
        });
    }

    /**
     * OnEventAttendanceUpdated is posted only when this second request succeeds; a failure here
     * posts nothing.
     */
    private void getMatchesAttendingEvents(final String[] eventIds) {
        Timber.v("getFriendsAttendingEvents success");
        Call<ArrayList<EventAttendance>> call = CurrentSession.getAPIImpl().getMatchesAttendingEvents(eventIds);
        call.enqueue(new LeagueCallback<ArrayList<EventAttendance>>(){
            public void onRequestResponse(Call<ArrayList<EventAttendance>> call, Response<ArrayList<EventAttendance>> response) {
                Timber.v("getFriendsAttendingEvents success");
                List<EventAttendance> eventAttendances = response.body();
                for (EventAttendance eventAttendance : eventAttendances) {
                    EventAttendance.updateWith(eventAttendance);
                }
                EventBus.getDefault().post(new OnEventAttendanceUpdated(eventIds));
            }
            public void onRequestFailure(Call<ArrayList<EventAttendance>> call, Throwable t) {
                Timber.e("getMatchesAttendingEvents failure");
            }
        });
    }


    //endregion

    //region Friend Requests

    public void initiateFriendRequest(final String personId, final Callback<Match> callback) {
        // A global setting decides whether the user must write a message before the request is
        // sent.
        if (CurrentSession.getGlobalSettings().friendRequestMessageRequired) {
            showRequestFriendMessageDialog(personId, callback);
        }
        else {
            makeFriendRequest(personId, null, true, callback);
        }
    }

    /**
     * Without a usable top activity the dialog cannot be shown, so the caller's callback gets a
     * failure with a null Call.
     */
    private void showRequestFriendMessageDialog(final String personId, final Callback<Match> callback) {
        Activity context = LeagueApp.getTopActivity();
        if (context == null || context.isFinishing()) {
            callback.onFailure(null, new Throwable("Activity not available"));
            return;
        }
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();

        ConfirmationUtil.createActionConfirmationDialog(
                context,
                globalSettings.friendRequestTitle,
                globalSettings.friendRequestText,
                globalSettings.friendRequestPlaceholder,
                null,
                globalSettings.friendRequestSendButtonText,
                new ConfirmationUtil.YesNoConfirmationCallback() {
                    @Override
                    public void onYes(String text) {
                        // The typed text becomes the request message, and the chat opens after
                        // success.
                        makeFriendRequest(personId, text, true, callback);
                    }

                    @Override
                    public void onNo() {
                        callback.onFailure(null, new Throwable("User cancelled"));
                    }
                }
        ).show();
    }

    /**
     * Sends the friend request with a message body only when messageContent is non-null; on
     * success it saves the returned match, updates FriendshipStatusCache, starts a match sync,
     * notifies the caller and then optionally opens the chat. Both shown callers pass true for
     * shouldAutoOpenChat.
     */
    private void makeFriendRequest(final String personId, final String messageContent, final boolean shouldAutoOpenChat, final Callback<Match> callback) {
        final Activity context = LeagueApp.getTopActivity();

        FriendRequestContainer friendRequest = null;
        if (messageContent != null) {
            friendRequest = new FriendRequestContainer(messageContent);
        }

        Call<Match> apiCall = CurrentSession.getAPIImpl().makeFriend(personId, personId, friendRequest);
        apiCall.enqueue(new LeagueCallback<Match>(context) {
            @Override
            public void onRequestResponse(Call<Match> call, Response<Match> response) {
                Match newMatch = response.body();
                newMatch.save();
                FriendshipStatusCache.update(personId);
                // Refreshes the full match list; if a match sync is already running this call
                // returns at once and the running one supplies the data.
                DataSyncManager.getInstance().syncMatches();
                callback.onResponse(call, response);


                // The chat opens only after the caller's callback has run.
                if (shouldAutoOpenChat) {
                    ChatHelper.showConversationByPersonID(personId);
                }
            }

            @Override
            public void onRequestFailure(Call<Match> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    //endregion

    private void saveChatMessages(final List<ChatMessage> messages) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                for (ChatMessage emptyMessage : messages) {
                    emptyMessage.save();
                }
            }

        });
        thread.start();
    }
    
}
