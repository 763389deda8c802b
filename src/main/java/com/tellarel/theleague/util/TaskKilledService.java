package com.tellarel.theleague.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tellarel.theleague.network.MessagesManager;

import timber.log.Timber;

/**
 * Runs while the app's task lives; when the user removes the task, stops the message sync and
 * PubNub polling, as the app does when it goes into the background.
 */
public class TaskKilledService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Timber.d("TaskKilledService onTaskRemoved");
        MessagesManager.getInstance().stopTimedSync();
        PubNubManager.getInstance().cancelPolling();
        stopSelf();
    }
}
