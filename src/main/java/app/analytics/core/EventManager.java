package app.analytics.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.attribution.net.ErrorCallback;
import app.attribution.net.ReportCallback;

/**
 * The tracking platforms' core: the global listeners learn once that tracking has started (an empty error
 * when it started cleanly), and the listeners registered under a platform's name get that platform's reports.
 */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private final Map<String, List<ReportCallback>> typedListeners = new HashMap<>();
    private final List<ErrorCallback> globalListeners = new CopyOnWriteArrayList<>();
    private boolean started;
    private String startError;

    private EventManager() {
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTypedListener(String platform, ReportCallback listener) {
        List<ReportCallback> list = typedListeners.get(platform);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            typedListeners.put(platform, list);
        }
        list.add(listener);
    }

    public void addGlobalListener(ErrorCallback listener) {
        globalListeners.add(listener);
        if (started) {
            listener.onError(startError);
        }
    }

    /** Starts tracking once and tells the global listeners (no error). */
    public void startSafely() {
        if (started) {
            return;
        }
        started = true;
        startError = "";
        for (ErrorCallback listener : globalListeners) {
            listener.onError(startError);
        }
    }

    /** Hands a platform report to the listeners of that platform: event name -> (code, source). */
    public void dispatchToHandlers(String name, HashMap<String, String> data) {
        List<ReportCallback> list;
        synchronized (this) {
            list = typedListeners.get(name);
        }
        if (list == null || data == null) {
            return;
        }
        for (Map.Entry<String, String> entry : data.entrySet()) {
            for (ReportCallback listener : list) {
                listener.onResult(entry.getKey(), entry.getValue());
            }
        }
    }
}
