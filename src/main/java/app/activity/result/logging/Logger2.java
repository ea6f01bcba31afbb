/*
 * Sends the activity result router's log lines, under one tag, to the shared cache logger: plain
 * messages at debug, errors as warnings, and requests with their values added.
 */
package app.activity.result.logging;

import java.util.Arrays;

/** The activity result router's log: requests and their results. */
public final class Logger2 {
    private static final String TAG = "ActivityResult";
    private static final Logger2 INSTANCE = new Logger2();

    private Logger2() {
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        app.asset.cache.Logger2.logDebug(TAG, message);
    }

    public void logError(String message) {
        app.asset.cache.Logger2.w(TAG, message);
    }

    /**
     * With message "start " and values 1 and "a", the line reads "start [1, a]".
     */
    public void logRequest(String message, Object... values) {
        app.asset.cache.Logger2.logDebug(TAG, message + Arrays.toString(values));
    }
}
