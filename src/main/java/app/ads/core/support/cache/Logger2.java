package app.ads.core.support.cache;

import android.util.Log;

/** Info and debug log lines of the ad stats hook. */
public class Logger2 {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
