// Stand-in for Firebase Crashlytics (it needs a Firebase project and reports to Firebase's servers, which
// can't be had here): logs and recorded exceptions go to the device log. Only what the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded", throwable);
    }

    /** No crash report survives from an earlier run here. */
    public boolean didCrashOnPreviousExecution() {
        return false;
    }
}
