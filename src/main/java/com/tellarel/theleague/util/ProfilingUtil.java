/*
 * Collects debug profiling data in static state and logs it at verbose level through Timber.
 * networkRequestMade counts requests in total and per API name. startTimer and stopTimer measure
 * wall-clock time for a named timer and must be called with the same name. Stopping logs the
 * elapsed milliseconds and removes the timer.
 */
package com.tellarel.theleague.util;

import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

public class ProfilingUtil {
    private static HashMap<String, Date> timers = new HashMap<>();
    private static HashMap<String, Integer> apiCalls = new HashMap<>();
    static private boolean enableProfiling = true;
    private static int requestCount = 0;

    private static final String TAG = "LeagueProfiling";


    /**
     * Only this method is gated by enableProfiling. The per-API tally is stored but only the total
     * is logged.
     */
    public static void networkRequestMade(String API) {
        if (!enableProfiling) {
            return;
        }
        try {
            requestCount++;
        }
        catch (Exception e) {
            requestCount = 0;
        }

        if (!apiCalls.containsKey(API)) {
            apiCalls.put(API, 0);
        }

        apiCalls.put(API, apiCalls.get(API) + 1);
        Timber.tag(TAG).v(String.format("Total network requests made: %d", requestCount));
    }

    /**
     * Starting a name that is already running overwrites its start time, so only the latest start
     * is measured.
     */
    public static void startTimer(String timerName) {
        if (!timers.containsKey(timerName)) {
            timers.put(timerName, null);
        }
        Timber.v(String.format("Timer for %s started", timerName));
        Date now = new Date();
        timers.put(timerName, now);
    }

    /**
     * For example, a timer started at 1000 ms and stopped at 1250 ms logs "took 250 ms". Unknown
     * names only log a message.
     */
    public static void stopTimer(String timerName) {
        if (timers.containsKey(timerName)) {
            Date now = new Date();
            Date startTime = timers.get(timerName);
            if (startTime == null) {
                Timber.v("No timer for tag " + timerName);
            }
            else {
                Timber.v(String.format("Timer for %s took %d ms", timerName, now.getTime() - startTime.getTime()));
            }
            timers.remove(timerName);
        }
        else {
            Timber.v("No timer for tag " + timerName);
        }
    }
}
