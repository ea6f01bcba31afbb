package app.attribution.net;

import java.util.HashMap;

/** The listener of the attribution request of one position: told when the request has ended. */
public class SessionStats {
    private static final HashMap<String, SessionStats> instances = new HashMap<String, SessionStats>();

    private final PageCallback callback;

    public SessionStats(PageCallback callback) {
        this.callback = callback;
    }

    public static void register(String key, SessionStats stats) {
        instances.put(key, stats);
    }

    public static SessionStats getInstance(String key) {
        return instances.get(key);
    }

    public void processCallback(String key, boolean loaded, String message) {
        if (loaded) {
            callback.onResult(message == null ? key : message);
        }
    }
}
