/*
 * Collects analytics events in an in-memory queue and uploads them in one bulk request once no new
 * event has arrived for a second. batchAppEvent gives each event a stored sequence number, queues
 * it and restarts a Handler timer. When the timer fires, sendAppEvents moves the whole queue into
 * eventsBeingSent under appEventArrayLock and posts it as JSON. The isSendingEvents flag allows
 * one request in flight at a time: success drops the batch, failure puts it back at the front of
 * the queue, and both restart the timer. While segmentsEnabled is off, nothing is sent and events
 * stay queued.
 */
package com.tellarel.theleague.util.logging;

import android.os.Handler;
import android.util.Log;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallbackNoBounceOn401;
import com.tellarel.theleague.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AppEventHelper {

    /**
     * The events are sent in batch when no new events happen for 1 second.
     */
    private LinkedList<AppEvent> unsentAppEvents = new LinkedList<>();
    /**
     * Holds the batch of the request in flight; it is replaced on each send and emptied when that
     * request ends.
     */
    private ArrayList<AppEvent> eventsBeingSent = new ArrayList<>();
    /**
     * Taken around each change to unsentAppEvents and eventsBeingSent.
     */
    private final Object appEventArrayLock = new Object();
    private int sendDelayInMs = 1000; // send the events in bulk only after waiting 1 second since last Appevent

    /**
     * Set before a request is enqueued and cleared in both callbacks; while it is true, timer
     * firings return without sending.
     */
    private boolean isSendingEvents = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * sendRunnable runs on that thread.
     */
    private Handler sendHandler = new Handler();
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            sendAppEvents();
        }
    };

    public static class Presenter {
        public static final String Main = "main";
        public static final String Search = "search";
        public static final String SMS = "sms_phone";
    }

    public static class SubPresenter {
        public static final String Hearted = "hearted.";
    }

    public static class LegacyPresenter {
        public static final String EditProfile = "editProfile.editProfile";
        public static final String Hearted = "hearted.hearted";
        public static final String Main = "main.main";
        public static final String MainLoginScreen = "mainLoginScreen.mainLoginScreen";
        public static final String MatchProfile = "matchProfile.matchProfile";
        public static final String Matches = "matches.matches";
        public static final String Message = "message.message";
        public static final String Preferences = "preferences.preferences";
        public static final String Scout = "scout.scout";
        public static final String Settings = "settings.settings";
    }

    public void batchAppEvent(AppEvent event) {
        // Nameless events are dropped before numbering, so they use up no sequence number.
        if (event.name == null || event.name.isEmpty()) {
            return;
        }

        int seqNum = getLastSequenceNumber();
        // Wraps instead of overflowing: a stored Integer.MAX_VALUE becomes 0, then 1 after the
        // increment. Otherwise a stored 41 gives this event "42", and 42 is saved.
        if (seqNum == Integer.MAX_VALUE) {
            seqNum = 0;
        }
        seqNum++;
        event.seqNumber = String.valueOf(seqNum);


        Log.d("AppEvents", "batchAppEvent: (" + event.seqNumber + ") " + event.toString());

        synchronized (appEventArrayLock) {
            unsentAppEvents.add(event);
        }
        // Saved after queuing so the next event continues from this number.
        setLastSequenceNumber(seqNum);
        // Each event restarts the one-second wait, so events arriving less than a second apart
        // keep postponing the send.
        startSendTimer();
    }

    public void dumpUnsentEventsToLog() {
        for (int i=0; i<unsentAppEvents.size(); i++) {
            Log.d("AppEvents", String.valueOf(i) + ": " + unsentAppEvents.get(i).toString());
        }
    }

    /**
     * Sequence number manage.
     */
    private int getLastSequenceNumber() {
        return SharedPrefUtil.INSTANCE.getAppEventLastSequenceNumber();
    }


    private void setLastSequenceNumber(int sequenceNumber) {
        SharedPrefUtil.INSTANCE.setAppEventLastSequenceNumber(sequenceNumber);
    }

    /**
     * Send events to backend
     */
    private boolean canSendEvents() {
        return CurrentSession.getGlobalSettings().segmentsEnabled; // segmentsEnabled indicates whether we want to use Segment
    }

    private void sendAppEvents() {
        if (!canSendEvents()) {
            Timber.v("sendAppEvents called segment is not enabled for this user");
            return;
        }
        if (isSendingEvents) {
            Timber.v("sendAppEvents called but the previous send is still in progress.");
            return;
        }
        if (unsentAppEvents.size() == 0) {
            Timber.v("sendAppEvents called but has nothing to send.");
            return;
        }

        // Set before the copy so a timer firing during the request sees the flag and returns.
        isSendingEvents = true;
        synchronized (appEventArrayLock) {
            // Copying and clearing in one locked step means events batched during the request go
            // into the emptied queue and are neither lost nor sent twice.
            eventsBeingSent = new ArrayList<>(unsentAppEvents);
            unsentAppEvents.clear();
        }

        String eventsCount = String.valueOf(eventsBeingSent.size());
        // The whole list is serialized with the shared Gson instance and sent as one JSON string.
        String eventsJson = LeagueApp.gson.toJson(eventsBeingSent);
        Timber.v("sendAppEvents called, attempting to send " + eventsCount + " AppEvents");
        Timber.v("sendAppEvents called, batch: " + eventsJson);

        // make network call
        Call<Void> requestCall = CurrentSession.getSegmentImpl().sendAppEventsInBulk(eventsJson);
        requestCall.enqueue(new LeagueCallbackNoBounceOn401<Void>() {
            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                Timber.v("sendAppEvents success");
                synchronized (appEventArrayLock) {
                    eventsBeingSent.clear();
                }
                isSendingEvents = false;
                // Restarts the wait so events queued while the request was in flight are sent
                // about a second later.
                startSendTimer();
            }

            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                Timber.v("sendAppEvents onRequestFailure: " + t.getMessage());
                // put the failed batch back in front so it is retried in order
                synchronized (appEventArrayLock) {
                    // Keeps order for the retry: if batch [1,2] fails while [3] was queued, the
                    // queue becomes [1,2,3].
                    unsentAppEvents.addAll(0, eventsBeingSent);
                    eventsBeingSent.clear();
                }
                isSendingEvents = false;
                startSendTimer();
            }
        });
    }

    /**
     * Runs the same steps as the success callback, without a network call.
     */
    private void fakeSuccessResultForTesting() {
        Timber.v("fakeSuccessResultForTesting success");
        synchronized (appEventArrayLock) {
            eventsBeingSent.clear();
        }
        isSendingEvents = false;
        startSendTimer();
    }

    /**
     * Runs the same steps as the failure callback, returning the batch to the queue front.
     */
    private void fakeFailureResultForTesting() {
        Timber.v("fakeFailureResultForTesting onRequestFailure");
        synchronized (appEventArrayLock) {
            unsentAppEvents.addAll(0, eventsBeingSent);
            eventsBeingSent.clear();
        }
        isSendingEvents = false;
        startSendTimer();
    }

    /**
     * Timer to send the events after waiting some time
     */
    private void startSendTimer() {
        // Removing any pending runnable first keeps at most one send scheduled.
        cancelSendTimer();
        sendHandler.postDelayed(sendRunnable, sendDelayInMs);
    }

    private void cancelSendTimer() {
        sendHandler.removeCallbacks(sendRunnable);
    }
}
