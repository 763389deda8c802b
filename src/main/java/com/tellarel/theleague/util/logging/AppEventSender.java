/*
 * Collects AppEvents in a queue and uploads them in bulk as one JSON array through the segment
 * service, timing each send with a main-looper Handler. addEvent stamps a persisted sequence
 * number, queues the event and calls scheduleSend. The posted runnable runs sendBatch, which moves
 * the whole queue into batch under lock and sends it. The request callbacks either put the batch
 * back at the queue front and raise the delay, or clear it and reset the delay, and both
 * reschedule; the sending and scheduled flags keep one request in flight.
 */
package com.tellarel.theleague.util.logging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallbackNoBounceOn401;
import com.tellarel.theleague.util.SpeedDateSettings;

import java.util.ArrayList;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

public class AppEventSender
{
  /**
   * Screen names; an event's name is
   * <Screen Name>.<Event Type>
   */
  public static class ScreenNames {
    public static final String mainScreen = "main";
    public static final String searchScreen = "search";
    public static final String smsPhoneScreen = "sms_phone";
    public static final String smsVerifyScreen = "sms_verify";
    public static final String onboardingScreen = "onboarding";
    public static final String homerunScreen = "homerun";
    public static final String eventCreationScreen = "event_creation";
    public static final String groupCreationScreen = "group_creation";
    public static final String matchVideoDateScreen = "match_video_date";
    public static final String sellPageScreen = "sell_page";
    public static final String legalScreen = "legal";
  }

  public static class FragmentTags {
    public static final String settingsTag = "settings.settings";
    public static final String preblockTag = "preblock.preblock";
    public static final String messageTag = "message.message";
    public static final String preferencesTag = "preferences.preferences";
    public static final String scoutTag = "scout.scout";
    public static final String editProfileTag = "editProfile.editProfile";
    public static final String matchesTag = "matches.matches";
    public static final String mainLoginScreenTag = "mainLoginScreen.mainLoginScreen";
    public static final String matchProfileTag = "matchProfile.matchProfile";
    public static final String mainTag = "main.main";
  }

  /**
   * Changed under lock when events are added, drained or restored; batch holds the events of the
   * request in flight.
   */
  private final LinkedList<AppEvent> queue     = new LinkedList<>();
  private ArrayList<AppEvent>        batch     = new ArrayList<>();
  private final Object               lock      = new Object();

  private final int                  baseDelayMs          = 1_000;    // 1 second
  private final int                  maxDelayMs           = 64_000;   // 64 seconds
  /**
   * Reset to baseDelayMs after a delivered batch and doubled after each failure up to maxDelayMs,
   * e.g. 1000, 2000, 4000 and so on, reaching 64000 ms after six failures in a row.
   */
  private int                        currentDelayMs       = baseDelayMs;
  private final int                  backoffMultiplier    = 2;

  private boolean                    sending   = false;
  private boolean                    scheduled = false;

  public static String toBoolString(boolean b) {
    return b ? "true" : "false";
  }

  private boolean isSegmentsEnabled() {
    return CurrentSession.getGlobalSettings().segmentsEnabled;
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable sendRunnable = new Runnable() {
    @Override public void run()
    {
      sendBatch();
    }
  };

  private void cancelScheduledSend() {
    handler.removeCallbacks(sendRunnable);
  }

  private void onSendFailure() {
    Timber.d("fakeFailureResultForTesting onRequestFailure");
    synchronized (lock) {
      queue.addAll(0, batch);
      batch.clear();
    }
    sending = false;
    currentDelayMs *= backoffMultiplier;
    scheduleSend();
  }

  private void onSendSuccess() {
    Timber.d("fakeSuccessResultForTesting success");
    synchronized (lock) {
      batch.clear();
    }
    sending = false;
    currentDelayMs = baseDelayMs;
    scheduleSend();
  }

  private int getSequenceNumber() {
    return SpeedDateSettings.instance.getAppEventLastSequenceNumber();
  }

  /**
   * Clearing scheduled first lets the next scheduleSend post again. Returning while segments are
   * disabled keeps the queue and posts nothing, so events wait for the next addEvent. Returning
   * while a request is in flight relies on that request's callback to reschedule.
   */
  private void sendBatch()
  {
      scheduled = false;
      if (!isSegmentsEnabled()) {
        Timber.d("sendAppEvents called segment is not enabled for this user");
        return;
      }

      if (sending)
      {
        Timber.d("sendAppEvents called but the previous send is still in progress.");
        return;
      }

      if (queue.size() == 0)
      {
        Timber.d("sendAppEvents called but has nothing to send.");
        return;
      }

      sending = true;
      scheduled = false;

      synchronized (lock)
      {
        // A copy is taken, so events added during the request go to the emptied queue and are not
        // part of this upload.
        batch = new ArrayList<>(queue);
        queue.clear();
      }

      String count     = String.valueOf(batch.size());
      String jsonBatch = LeagueApp.gson.toJson(batch);

      Timber.d("sendAppEvents called, attempting to send " + count + " AppEvents");

      Timber.d("sendAppEvents called, batch: " + jsonBatch);

      CurrentSession.getSegmentImpl().sendAppEventsInBulk(jsonBatch).enqueue(new LeagueCallbackNoBounceOn401<Void>() {
        @Override public void onRequestFailure(Call<Void> call, Throwable t)
        {
          Timber.d("sendAppEvents onRequestFailure: " + t.getMessage());
          synchronized (lock) {
            // Prepending keeps the failed events ahead of any added since.
            queue.addAll(0, batch);
            batch.clear();
          }
          sending = false;
          currentDelayMs = Math.min(currentDelayMs * backoffMultiplier, maxDelayMs);
          scheduleSend();
        }

        @Override public void onRequestResponse(Call<Void> call, Response<Void> resp)
        {
          Timber.d("sendAppEvents success");
          synchronized (lock) {
            batch.clear();
          }
          sending = false;
          currentDelayMs = baseDelayMs;
          // The next send is posted at the base delay; if the queue is still empty then, sendBatch
          // just returns.
          scheduleSend();
        }
      });
  }

  private void storeSequenceNumber(int newLastSeqNumWithBug) {
    SpeedDateSettings.instance.setAppEventLastSequenceNumber(newLastSeqNumWithBug);
  }

  /**
   * While a backed-off send is pending, new events do not move it, so retries keep their spacing.
   * At the base delay each call cancels and reposts, so a burst is sent one second after its last
   * event: adds at 0 and 600 ms send at 1600 ms.
   */
  private void scheduleSend() {
    if (scheduled && currentDelayMs != baseDelayMs) {
      return;
    }
    scheduled = true;
    cancelScheduledSend();
    handler.postDelayed(sendRunnable, currentDelayMs);
  }

  public void addEvent(AppEvent appEvent)
  {
    // Events without a name are dropped before any sequence number is used.
    if (appEvent.name == null || appEvent.name.isEmpty()){
      return;
    }

    // The counter wraps before incrementing, so after Integer.MAX_VALUE the next event gets 1. A
    // stored 41 yields 42, which is then persisted for later events.
    int sequenceNumber = getSequenceNumber();
    if (sequenceNumber == Integer.MAX_VALUE){
      sequenceNumber = 0;
    }
    sequenceNumber++;
    appEvent.seqNumber = String.valueOf(sequenceNumber);

    Log.d("AppEvents", "batchAppEvent: (" + appEvent.seqNumber + ") " + appEvent.toString());

    synchronized (lock) {
      queue.add(appEvent);
    }
    storeSequenceNumber(sequenceNumber);
    scheduleSend();
  }

  public void dumpQueue(){
    for (int i = 0; i < queue.size(); i++){
      Log.d("AppEvents", i + ": " + queue.get(i).toString());
    }
  }
}
