package app.asset.cache;

/** The ad and SDK code's name for {@link Logger2}'s tagged lines. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void logInfo(String tag, String msg) {
        Logger2.logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void logDebugMessage(String tag, String msg) {
        Logger2.logDebugMessage(tag, msg);
    }
}
