/*
 * Static helpers that forward to android.util.Log, prefixing each tag with "TransportRuntime." and
 * running String.format first when arguments are given.
 */
package transport.log;

import android.util.Log;

/**
 * Logger for all Transport log messages.
 */
public final class TransportLog {

    private TransportLog() {
    }

    public static void logDebug(String className, String message) {
        Log.d(tag(className), message);
    }

    public static void logDebugWithArg(String className, String message, Object arg0) {
        // String.format throws IllegalFormatException when the pattern does not fit the arguments,
        // so a malformed message fails before anything is logged.
        message = String.format(message, arg0);
        Log.d(tag(className), message);
    }

    public static void logDebugWithTwoArgs(
            String className, String message, Object arg0, Object arg1) {
        message = String.format(message, arg0, arg1);
        Log.d(tag(className), message);
    }

    public static void logDebugWithArgs(String className, String message, Object... args) {
        message = String.format(message, args);
        Log.d(tag(className), message);
    }

    public static void logError(String className, String message, Throwable tr) {
        Log.e(tag(className), message, tr);
    }

    /**
     * Example: className "Uploader" gives the tag "TransportRuntime.Uploader".
     */
    private static String tag(String className) {
        return "TransportRuntime." + className;
    }

    public static void logInfo(String className, String message) {
        Log.i(tag(className), message);
    }

    /**
     * Logs at warning level and formats exactly one argument.
     */
    public static void logWarning(String className, String message, Object arg0) {
        message = String.format(message, arg0);
        Log.w(tag(className), message);
    }
}
