package logs.core.output;

import logging.LogManager;

/** Hands a library's log lines to the app's log manager. */
public final class LogDispatcher {
    private static final String TAG = "Http";
    private static final LogDispatcher INSTANCE = new LogDispatcher();

    private LogDispatcher() {
    }

    public static LogDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String message, int priority, Throwable throwable) {
        LogManager.getInstance().log(priority, TAG, message, throwable);
    }
}
