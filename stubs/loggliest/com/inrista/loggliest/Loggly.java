// Stand-in for the loggliest remote-log client (com.inrista.loggliest.Loggly, not served): the
// configured tag and key/value pairs are kept, and each entry goes to the device log instead of
// being uploaded. Only what the app calls.
package com.inrista.loggliest;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Loggly {
    private static String tag = "Loggly";
    private static final Map<String, String> keyValues = new LinkedHashMap<>();

    public static Builder with(Context context, String token) {
        return new Builder();
    }

    public static synchronized void appendKeyValueToLogs(String key, String value) {
        keyValues.put(key, value);
    }

    public static void v(String entryTag, String message, Throwable t) { log(Log.VERBOSE, entryTag, message, t); }

    public static void d(String entryTag, String message, Throwable t) { log(Log.DEBUG, entryTag, message, t); }

    public static void i(String entryTag, String message, Throwable t) { log(Log.INFO, entryTag, message, t); }

    public static void w(String entryTag, String message, Throwable t) { log(Log.WARN, entryTag, message, t); }

    public static void e(String entryTag, String message, Throwable t) { log(Log.ERROR, entryTag, message, t); }

    private static synchronized void log(int priority, String entryTag, String message, Throwable t) {
        String text = entryTag + ": " + message + " " + keyValues + (t != null ? "\n" + Log.getStackTraceString(t) : "");
        Log.println(priority, tag, text);
    }

    public static class Builder {
        private String builderTag = tag;

        public Builder tag(String tag) { builderTag = tag; return this; }

        public Builder appendDefaultInfo(boolean append) { return this; }

        public Builder uploadIntervalLogCount(int count) { return this; }

        public Builder uploadIntervalSecs(int secs) { return this; }

        public Builder maxSizeOnDisk(long bytes) { return this; }

        public void init() { tag = builderTag; }
    }
}
