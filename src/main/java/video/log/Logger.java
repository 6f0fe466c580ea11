/*
 * Forwards messages to Android logcat only when their severity is at or above one shared static
 * threshold.
 */
package video.log;

import android.util.Log;

public class Logger {

    /**
     * The default of ERROR (6) hides info (4) and warning (5) until setLogLevel lowers it.
     */
    public static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void info(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public static void warning(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {

        if (logLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

}
