package app.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.sdk.core.EventDispatcher;
import app.config.store2.ConfigStore;
import app.promo.host.PromoManager;

/**
 * The report config's event rules: the events sent at once, the events a test user may still send, and the
 * events handed to the analytics platforms instead of the stats store; each a comma list in the config map.
 */
public final class RemoteConfigManager {
    public static final String KEY_REALTIME = "realtime_events";
    public static final String KEY_ALLOWED = "test_user_events";
    public static final String KEY_FORWARDED = "platform_events";
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private List<String> realtime = Collections.emptyList();
    private List<String> allowed = Collections.emptyList();
    private List<String> forwarded = Collections.emptyList();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** Reads the rules from the stored report config. */
    public void loadConfig() {
        ConfigStore.getInstance().loadConfigMap();
        Map<String, String> config = ConfigStore.getConfigMap();
        realtime = split(config.get(KEY_REALTIME));
        allowed = split(config.get(KEY_ALLOWED));
        forwarded = split(config.get(KEY_FORWARDED));
    }

    public void initRemote() {
        loadConfig();
    }

    public boolean isReportEnabled(String eventName) {
        return realtime.contains(eventName);
    }

    public boolean isEventAllowed(String eventName) {
        return allowed.contains(eventName);
    }

    /** The index of the event among the forwarded ones, -1 when it is not forwarded. */
    public int findEventIndex(String eventName) {
        return forwarded.indexOf(eventName);
    }

    public void dispatchEvent(int index, String eventName, Map<String, Object> eventData) {
        HashMap<String, String> params = new HashMap<>();
        if (eventData != null) {
            for (Map.Entry<String, Object> e : eventData.entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        EventDispatcher.getInstance().event(PromoManager.getInstance().getContext(), forwarded.get(index), params);
    }

    private static List<String> split(String list) {
        if (TextUtils.isEmpty(list)) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(list.split(","))) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }
}
