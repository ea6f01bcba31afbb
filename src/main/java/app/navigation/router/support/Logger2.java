package app.navigation.router.support;

import com.didi.drouter.utils.RouterLogger;

/** The route entries' log, written to the router library's core log. */
public final class Logger2 {

    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getItemResultLive() {
        return INSTANCE;
    }

    public void logEvent(String message, Object... args) {
        RouterLogger.getCoreLogger().d(message, args);
    }

    public void logFailure(String message, Object... args) {
        RouterLogger.getCoreLogger().w(message, args);
    }
}
