// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): app events go to the device log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "FacebookAppEvents";

    public static void activateApp(Context context) {
        Log.d(TAG, "app activated");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, eventName + " " + parameters);
    }
}
