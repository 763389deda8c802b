/*
 * Counts network requests, in total and per tag, and measures named time spans, reporting both in
 * Timber verbose logs. All state is static and shared by every caller. The enabled flag gates only
 * request counting, not the timers.
 */
package com.tellarel.theleague.util;

import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

public class Profiler {

    private static final String TAG = "LeagueProfiling";
    private static boolean enabled = true;

    private static int requestCount = 0;
    private static HashMap<String, Integer> requestCountsByTag = new HashMap<>();
    private static HashMap<String, Date> timerStarts = new HashMap<>();

    public static void countRequest(String tag) {
        if (enabled == false) {
            return;
        }
        try {
            requestCount++;
        } catch(Exception e) {
            requestCount = 0;
        }

        if (!requestCountsByTag.containsKey(tag)) {
            requestCountsByTag.put(tag, 0);
        }
        requestCountsByTag.put(tag, requestCountsByTag.get(tag) + 1);

        Timber.v("Total network requests made: %d", requestCount);
    }

    /**
     * Starting a tag that is already running replaces its start time, so only the latest start is
     * measured.
     */
    public static void startTimer(String tag) {
        if (!timerStarts.containsKey(tag)) {
            timerStarts.put(tag, null);
        }
        Timber.v(String.format("Timer for %s started", tag));
        timerStarts.put(tag, new Date());
    }

    /**
     * Each start allows one stop, since the tag is removed afterwards. A second stop, or a stop
     * with no start, logs "No timer for tag" instead of a duration.
     */
    public static void stopTimer(String tag) {
        if (timerStarts.containsKey(tag)) {
            Date stop = new Date();
            Date start = timerStarts.get(tag);
            if (start == null) {
                Timber.v("No timer for tag " + tag);
            } else {
                Timber.v(String.format("Timer for %s took %d ms", tag, stop.getTime() - start.getTime()));
            }
            timerStarts.remove(tag);
        } else {
            Timber.v("No timer for tag " + tag);
        }
    }
}
