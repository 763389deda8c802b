/*
 * Turns incoming GCM push messages into system notifications and cancels them later.
 * onMessageReceived acts only when an auth token is stored, drops messages for the chat already on
 * screen and refreshes the matches. It then picks a tap target from messageType and hands off to
 * showInboxNotification when person_id is present, otherwise to showANotification under the key
 * "system". Each notification id comes from SharedPrefUtil.addNotification, which lets
 * dismissPersonIDNotification cancel one person's notifications and the
 * ClearNotificationsNotification handler cancel them all. The static notificationArrayUpdateLock
 * makes message handling and per-person dismissal run one at a time.
 */
package com.tellarel.theleague.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.google.android.gms.gcm.GcmListenerService;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity;
import com.tellarel.theleague.activities.main.MainActivity;
import com.tellarel.theleague.activities.onboarding.SplashActivity;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.eventbus.ClearNotificationsNotification;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.MessagesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class GcmMessageListenerService extends GcmListenerService {

  /**
   * Static (personId, message) pairs shared by all instances; showInboxNotification adds to it and
   * onEvent clears it, both synchronizing on the list itself.
   */
  private static ArrayList<Pair<String, String>> allNotifications = new ArrayList<>();

  /**
   * Being static, this one lock is shared by every instance and by the static
   * dismissPersonIDNotification.
   */
  private static Object notificationArrayUpdateLock = new Object();

  private Integer notificationId = 1;

  /**
   * Set anew at the start of each onMessageReceived; both show methods use it, so they need a
   * message to have arrived on this instance first.
   */
  private NotificationManagerCompat notificationManager;

  public GcmMessageListenerService(){
    super();
    // Registering here lets onEvent receive ClearNotificationsNotification posts; onDestroy
    // unregisters so the bus drops its reference to the destroyed service.
    EventBus.getDefault().register(this); //for clearing notifications
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Reads the notification id strings stored for this person, cancels each one through the
   * application context (the method is static, so there is no service context), then deletes the
   * record. When nothing is stored (null set), nothing happens.
   */
  public static void dismissPersonIDNotification(String personIdToDismiss) {
    synchronized(notificationArrayUpdateLock) {
      Set<String> ids = SharedPrefUtil.INSTANCE.getNotificationsForPersonId(personIdToDismiss);
      if(ids!=null) {
        for (String id : ids) {
          NotificationManagerCompat notificationManager = NotificationManagerCompat.from(LeagueApp.getAppContext());
          notificationManager.cancel(Integer.parseInt(id));
        }
        SharedPrefUtil.INSTANCE.removeNotificationIdForPerson(personIdToDismiss);
      }
    }
  }

  /**
   * Called when message is received.
   *
   * @param from SenderID of the sender.
   * @param data Data bundle containing message data as key/value pairs.
   *             For Set of keys use data.keySet().
   */
  @Override
  public void onMessageReceived(String from, Bundle data) {
    Timber.v("GCM MyGcmListenerService onMessageReceived");
    super.onMessageReceived(from, data);
    // showANotification and showInboxNotification post through this field, so it is refreshed here
    // before either can run.
    notificationManager = NotificationManagerCompat.from(this);

    String authToken = SharedPrefUtil.INSTANCE.getAuthToken();

    // When no auth token is stored, the message is dropped and no notification is shown.
    if(authToken != null) {

      // The whole handling runs under the static lock, so two messages are processed one after
      // another and a dismissal waits until a notification is posted.
      synchronized(notificationArrayUpdateLock) {

        // Each of these bundle values can be null when the push leaves that key out.
        String title = data.getString("title");
        String message = data.getString("body");
        String personId = data.getString("person_id");
        String eventId = data.getString("event_id");
        String messageId = data.getString("notification_message_id");
        String messageType = data.getString("messageType");


        Timber.v(String.format("GCM (%s) %s: %s", messageType, title, message));

        //Avoid showing duplicate notifications if the chat app is open - chat ui handles that
        if (LeagueApp.getTopActivity() instanceof BaseChatKitActivity) {
          BaseChatKitActivity topActivity = (BaseChatKitActivity) LeagueApp.getTopActivity();
          String topActivityPersonId = topActivity.getChatId();

          // Example: a chat whose getChatId() is "p1" is on top; a message for "p1" is dropped,
          // while one for "p2" goes on. A null person_id never matches.
          if (topActivityPersonId.equals(personId)) {
            return;
          }
        }

        // A message without a title produces no notification at all.
        if (title != null) {

          // Download the newest data from the server
          try {
            // A failed sync is ignored, and the cached matches read below are used as they stand.
            MessagesManager.getInstance().syncMatches();
          } catch (Exception e) {
            // Failed, still allow the notification to show
          }

          // Open the right tab, choose the right person
          PendingIntent resultPendingIntent = null;

          List<Match> matches = MessagesManager.getInstance().getCachedMatches();
          HashMap<String, Match> lookup = Match.createPersonIDHashFromList(matches);

          // messageType picks the tap target: new_message and new_match open a conversation,
          // new_event_message opens an event chat, and any other type opens the messages tab or
          // the splash screen.
          if (messageType.equals("new_message") || messageType.equals("new_match")) {
            // Open inbox with new match selected
            Match possibleMatch = lookup.get(personId);

            // Only a person found among the cached matches gets a direct link to their
            // conversation; the person id comes from the match record.
            if (possibleMatch != null) {
              Intent notificationIntent = new Intent(this, MainActivity.class);
              notificationIntent.putExtra(MainActivity.EXTRA_PERSON_ID, possibleMatch.person.personId);
              notificationIntent.putExtra(MainActivity.EXTRA_SHOULD_OPEN_MESSAGE, true);
              // Every PendingIntent here has its target's URI (extras included) as request code, so
              // a later notification with another target does not reuse an earlier one's intent;
              // FLAG_ONE_SHOT lets it fire only once, and they are immutable, as Android 12 on requires.
              resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
              Intent notificationIntent = new Intent(this, MainActivity.class);
              // The person is not among the cached matches, so the messages tab (index 1) opens
              // instead of a conversation.
              notificationIntent.putExtra(MainActivity.EXTRA_STARTING_TAB_INDEX, 1);
              resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
          } else if (messageType.equals("new_event_message")) {
            // Open event page

            AttendingEvent attendingEvent = AttendingEvent.getAttendingEventWithID(eventId);

            // The event chat opens only if the event is found by id in the local AttendingEvent
            // data; otherwise tab 1 opens.
            if (attendingEvent != null) {
              Intent notificationIntent = new Intent(this, MainActivity.class);
              notificationIntent.putExtra(MainActivity.EXTRA_EVENT_ID, attendingEvent.event.event_id);
              notificationIntent.putExtra(MainActivity.EXTRA_SHOULD_OPEN_MESSAGE, true);
              resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
              Intent notificationIntent = new Intent(this, MainActivity.class);
              notificationIntent.putExtra(MainActivity.EXTRA_STARTING_TAB_INDEX, 1);
              resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

          } else {
            // Open Inbox, or onboarding if the user was drafted
            Intent notificationIntent;
            // Any body containing the substring "drafted" sends the tap to SplashActivity and
            // schedules resetApp; a null body falls through to the messages tab.
            if (message != null && message.contains("drafted")) {
              notificationIntent = new Intent(this, SplashActivity.class);
              resetApp();
            } else {
              notificationIntent = new Intent(this, MainActivity.class);
              notificationIntent.putExtra(MainActivity.EXTRA_STARTING_TAB_INDEX, 1);
            }

            resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
          }

          if(resultPendingIntent == null){
            //HACK- Backup plan to avoid null pendingIntent crash
            Intent notificationIntent = new Intent(this, SplashActivity.class);
            resultPendingIntent = PendingIntent.getActivity(this, notificationIntent.toUri(0).hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
          }

          // Notifications without a person id are all recorded under the key "system", so
          // dismissPersonIDNotification("system") cancels them together.
          if(personId == null) {
            showANotification("system", title, message, resultPendingIntent);
          }else {
            showInboxNotification(personId, title, message, resultPendingIntent);
          }
        }
      }
    }
  }

  /**
   * Shows the full body as the expanded big text. The id comes from
   * SharedPrefUtil.INSTANCE.addNotification(personId), so the notification can later be cancelled by
   * person.
   */
  public void showANotification(String personId, String title, String message, PendingIntent resultPendingIntent) {
    NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, NotificationChannels.DEFAULT_CHANNEL_ID)
        .setContentTitle(title)
        .setContentText(message)
        .setColor(Color.BLACK)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(resultPendingIntent)
        .setAutoCancel(true);

    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
    style.bigText(message);
    mNotifyBuilder.setStyle(style);


    // On versions above KitKat (API 19) the notification joins the "LEAGUE_USER_NOTIFICATIONS"
    // group and uses the notif icon; KitKat and older get notifsmall and no group.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      mNotifyBuilder.setGroup("LEAGUE_USER_NOTIFICATIONS");
      mNotifyBuilder.setSmallIcon(R.drawable.notif);
    } else {
      mNotifyBuilder.setSmallIcon(R.drawable.notifsmall);
    }

    int id = SharedPrefUtil.INSTANCE.addNotification(personId);

    notificationManager.notify(id, mNotifyBuilder.build());
  }

  /**
   * Splits the body on ": " to get the title and text. "A: hello" gives title "A" and text
   * "hello". "hello" keeps the pushed title with text "hello". "A: b: c" gives title "A" and text
   * "b", dropping ": c". A null body becomes "", which splits to one empty part and shows empty
   * text.
   */
  public void showInboxNotification(String personId, String title, String message, PendingIntent resultPendingIntent) {

    synchronized (allNotifications) {
      // The pair is recorded before any early return below, so it is kept even when no
      // notification is shown.
      allNotifications.add(new Pair(personId, message != null ? message : ""));
    }

    Timber.v(String.format("%s %s %s", title, message, personId));

    String spaceColon = ": ";
    String titleToUse = title;
    String dataToShow = "";

    String[] messageParts = (message != null ? message : "").split(spaceColon);

    switch(messageParts.length) {
      // split drops trailing empty strings, so a body made only of ": " separators yields zero
      // parts and nothing is posted.
      case 0:
        Timber.e("showInboxNotification cannot show empty content");
        return;

      case 1:
        dataToShow = messageParts[0];
        break;

      default:
        titleToUse = messageParts[0];
        dataToShow = messageParts[1];
        break;
    }

    NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, NotificationChannels.DEFAULT_CHANNEL_ID)
        .setContentTitle(titleToUse)
        .setContentText(dataToShow)
        .setColor(Color.BLACK)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(resultPendingIntent)
        .setAutoCancel(true);

    // Same grouping and icon rule as in showANotification.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      mNotifyBuilder.setGroup("LEAGUE_USER_NOTIFICATIONS");
      mNotifyBuilder.setSmallIcon(R.drawable.notif);
    } else {
      mNotifyBuilder.setSmallIcon(R.drawable.notifsmall);
    }

    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
    style.bigText(dataToShow);
    mNotifyBuilder.setStyle(style);

    Notification notif = mNotifyBuilder.build();

    // The id is stored under personId, which is what lets dismissPersonIDNotification find and
    // cancel this notification later.
    int id = SharedPrefUtil.INSTANCE.addNotification(personId);
    notificationManager.notify(id, notif);
    Timber.v("GCM attempmting to build notification");
  }


  // Remove all shown notifications
  @Subscribe
  public void onEvent(ClearNotificationsNotification notification){
    synchronized (allNotifications) {
      allNotifications.clear();
    }

    SharedPrefUtil.INSTANCE.clearAllNotifications();

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    notificationManager.cancelAll();
  }

    /**
     * The TimerTask is used only as a Runnable, posted to the main looper to run after 1000 ms; it
     * resets the saved tab to 0 and then forces a sync of the current user with the server.
     */
    private void resetApp() {

      Handler mainHandler = new Handler(Looper.getMainLooper());
      mainHandler.postDelayed(new TimerTask() {
        @Override
        public void run() {
          SharedPrefUtil.INSTANCE.setLastTabSelected(0);
          CurrentSession.syncCurrentUserWithServer(true);
        }
      },1000);

    }
  }
