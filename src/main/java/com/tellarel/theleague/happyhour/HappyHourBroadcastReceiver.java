/*
 * Turns any broadcast it receives into a new HappyHourEvent on the default greenrobot EventBus.
 * The static triggerHappyHour posts the same event directly, so callers can fire it without a
 * broadcast.
 */
package com.tellarel.theleague.happyhour;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellarel.theleague.eventbus.HappyHourEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HappyHourBroadcastReceiver extends BroadcastReceiver {

    /**
     * Each call posts a fresh event instance, and subscribers registered for HappyHourEvent
     * receive it.
     */
    public static void triggerHappyHour() {
        EventBus.getDefault().post(new HappyHourEvent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("HappyHourBroadcastReceiver onReceive");
        triggerHappyHour();
    }
}
