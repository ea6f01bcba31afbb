package app.ads.loader;

/** The hub's count of ad loads of the day: prepareLoad starts a new day's count, recordLoad counts one load. */
public final class ServerConfig {
    private static long day = -1;
    private static int loads;

    private ServerConfig() {
    }

    public static synchronized void prepareLoad() {
        long today = System.currentTimeMillis() / 86_400_000L;
        if (today != day) {
            day = today;
            loads = 0;
        }
    }

    public static synchronized void recordLoad() {
        loads++;
    }
}
