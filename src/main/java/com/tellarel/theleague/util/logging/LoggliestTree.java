/*
 * Timber tree that forwards log calls to Loggly through the loggliest library, tagged with the
 * current person's id. The static level is shared by every instance. Until setLogLevel is given a
 * non-null value, nothing is forwarded.
 */
package com.tellarel.theleague.util.logging;

import android.util.Log;

import com.inrista.loggliest.Loggly;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;

import timber.log.Timber;

public class LoggliestTree extends Timber.Tree {
    /**
     * Minimum priority to forward, compared against the android.util.Log constants; null turns
     * forwarding off.
     */
    private static Integer level;

    public static void setLogLevel(Integer logLevel) {
        level = logLevel;
    }

    private String token;
    private int intervalSecs = 10;

    public LoggliestTree(String clientKey) {
        token = clientKey;

        // Initializes the library with the client key and the upload and disk limits below; this
        // runs on each construction.
        Loggly.with(LeagueApp.getAppContext(), token)
                .tag("AndroidClient")
                .appendDefaultInfo(false)
                .uploadIntervalLogCount(1000)
                .uploadIntervalSecs(intervalSecs)
                .maxSizeOnDisk(500000)
                .init();
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (level == null) {
            return;
        }

        // With level Log.WARN (5), DEBUG (3) and INFO (4) are dropped, while WARN and ERROR pass.
        if (priority < level) return;

        if (tag == null) {
            tag = "message";
        }

        // tag every log with the current person, or "Unknown" when nobody is logged in
        String personId;
        if (CurrentSession.getCurrentUser() == null) {
            personId = "Unknown";
        } else {
            personId = CurrentSession.getCurrentUser().personId;
        }
        // Looked up on every call, so the value follows login and logout.
        Loggly.appendKeyValueToLogs("person_id", personId);

        switch (priority) {
            // ASSERT messages pass the level check but are not forwarded.
            case Log.ASSERT:
                break;
            case Log.DEBUG:
                Loggly.d(tag, message, t);
                break;
            case Log.ERROR:
                Loggly.e(tag, message, t);
                break;
            case Log.INFO:
                Loggly.i(tag, message, t);
                break;
            case Log.VERBOSE:
                Loggly.v(tag, message, t);
                break;
            case Log.WARN:
                Loggly.w(tag, message, t);
                break;
        }
    }
}
