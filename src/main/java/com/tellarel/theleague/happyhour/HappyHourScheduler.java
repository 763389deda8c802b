/*
 * Schedules one broadcast to HappyHourBroadcastReceiver for one minute after a batch's expiration
 * time, through AlarmManager and the application context. Cancelling and setting both build a
 * PendingIntent with the same request code and receiver component, so they refer to the same
 * alarm, and scheduling a new batch replaces whatever alarm an earlier batch set.
 */
package com.tellarel.theleague.happyhour;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.Batch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class HappyHourScheduler {

    /**
     * Request code shared by both PendingIntents; cancel only finds the alarm because the request
     * code and the receiver component are the same in both places.
     */
    private static final int ALARM_ID = 2016;

    public static void scheduleHappyHourTimerForBatch(Batch batch) {
        // A null batch schedules nothing and leaves any existing happy hour alarm in place; a batch
        // with no expiration date counts as expiring now (Batch.getExpirationDate).
        if (batch != null && batch.getExpirationDate() != null) {
            Timber.d("scheduleHappyHourTimerForBatch " + batch.getBatchId());
            HappyHourScheduler.cancelCurrentHappyHourTimer();
            Date date = batch.getExpirationDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The alarm fires one minute after expiry, e.g. a batch expiring at 20:00:00 is
            // scheduled for 20:01:00.
            cal.add(Calendar.MINUTE, 1);
            HappyHourScheduler.setAlarmForTime(cal.getTimeInMillis());
        }
    }

    public static void cancelCurrentHappyHourTimer() {
        Context context = LeagueApp.getAppContext();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_ID, new Intent(context, HappyHourBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Timber.d("AlarmManager cancelled alarm");
    }

    private static void setAlarmForTime(Long timeInMillis) {
        Context context = LeagueApp.getAppContext();
        Intent intent = new Intent(context, HappyHourBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_ID, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Clears any alarm already registered under this PendingIntent, so at most one happy hour
        // alarm is ever pending.
        alarmManager.cancel(pendingIntent);

        // RTC uses wall-clock time and does not wake a sleeping device, so the broadcast may
        // arrive late; from API 19 a plain set is also inexact and the system may defer it.
        alarmManager.set(AlarmManager.RTC, timeInMillis, pendingIntent);
        Timber.d("AlarmManager set for " + new SimpleDateFormat("MMMM d, yyyy 'at' h:mm:ss a").format(timeInMillis));
    }
}
