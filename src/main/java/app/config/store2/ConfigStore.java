package app.config.store2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import com.deviceinfo.DeviceInfo;

import app.asset.cache.KeyStrings;
import app.asset.cache.MmkvStore;
import app.common.text.StringDecryptor;

/**
 * The stats reporter's settings and state, kept in MMKV: the upload endpoint, batch size, counters, the extra
 * parameters every event carries, the report config map, and the events recorded before the reporter started.
 */
public final class ConfigStore {
    /** App value keys of the stats endpoints, used until the collector hands out its own parts. */
    public static final String KEY_STAT_URL = "stat_url";
    public static final String KEY_STAT_BASE_URL = "stat_base_url";
    private static final String KEY_EXTRA = "stat_extra_params";
    private static final String KEY_CONFIG = "stat_config_map";
    private static final String KEY_PENDING = "stat_pending_events";
    private static final String KEY_LAST_TIME = "stat_last_time";
    private static final String KEY_REPORT_SWITCH = "stat_report_switch";
    private static final int DEFAULT_BATCH_SIZE = 30;
    private static final ConfigStore INSTANCE = new ConfigStore();

    public HashMap<String, Object> extraMap = new HashMap<>();
    public HashMap<String, String> configMap = new HashMap<>();
    private final JSONArray pendingEvents = new JSONArray();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public static Map<String, String> getConfigMap() {
        return INSTANCE.configMap;
    }

    public byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The batch upload URL: the collector's stored parts, else the app's setting. */
    public String getStringPref() {
        String scheme = MmkvStore.getString6(KeyStrings.schemePart, "");
        String host = MmkvStore.getString6(KeyStrings.tokenPart, "");
        String path = MmkvStore.getString6(KeyStrings.queryPart, "");
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
            return scheme + host + path;
        }
        return DeviceInfo.queryAppValue(KEY_STAT_URL, "");
    }

    /** The device report URL. */
    public String getBaseUrl() {
        return DeviceInfo.queryAppValue(KEY_STAT_BASE_URL, getStringPref());
    }

    /** The number of stored events sent in one batch. */
    public int getRetryInterval() {
        String value = configMap.get("batch_size");
        try {
            return TextUtils.isEmpty(value) ? DEFAULT_BATCH_SIZE : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return DEFAULT_BATCH_SIZE;
        }
    }

    /** 0 when the stats report is switched off. */
    public int getTimeoutSetting() {
        return MmkvStore.getInt5(KEY_REPORT_SWITCH, 1);
    }

    /** Whether the promo attribution found in the collector's reply was handed on already. */
    public boolean getBooleanFlag() {
        return MmkvStore.getBoolean3(StringDecryptor.decryptString(new byte[]{}, 103), false);
    }

    public int incrementPref(String key, int delta) {
        int value = MmkvStore.getInt5(key, 0) + delta;
        MmkvStore.putInt4(key, value);
        return value;
    }

    public void putIntPref(String key, int value) {
        MmkvStore.putInt4(key, value);
    }

    public void updateLastTime() {
        MmkvStore.putLong4(KEY_LAST_TIME, System.currentTimeMillis());
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Sets the extra parameters every event carries. */
    public void replaceExtraData(Map<String, Object> extraData) {
        extraMap = extraData == null ? new HashMap<>() : new HashMap<>(extraData);
        MmkvStore.putString4(KEY_EXTRA, new JSONObject(extraMap).toString());
    }

    /** Adds user properties to the extra parameters. */
    public void reportEvent(String name, Map<String, String> properties) {
        HashMap<String, Object> merged = new HashMap<>(extraMap);
        if (properties != null) merged.putAll(properties);
        replaceExtraData(merged);
    }

    public void loadExtraData() {
        extraMap = new HashMap<>(toMap(MmkvStore.getString6(KEY_EXTRA, "")));
    }

    public void loadConfigMap() {
        configMap = new HashMap<>();
        for (Map.Entry<String, Object> e : toMap(MmkvStore.getString6(KEY_CONFIG, "")).entrySet()) {
            configMap.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    /** Takes a report config (JSON object) and keeps it. */
    public void loadConfigJson(String json) {
        if (TextUtils.isEmpty(json)) return;
        MmkvStore.putString4(KEY_CONFIG, json);
        loadConfigMap();
    }

    /** Keeps an event made before the reporter started. */
    public synchronized void recordEvent(String name, Map<String, Object> data) {
        pendingEvents.put(new JSONObject(data));
        MmkvStore.putString4(KEY_PENDING, pendingEvents.toString());
    }

    /** The events kept before the reporter started. */
    public synchronized JSONArray loadEventMap() {
        try {
            JSONArray stored = new JSONArray(MmkvStore.getString6(KEY_PENDING, "[]"));
            while (pendingEvents.length() > 0) pendingEvents.remove(0);
            for (int i = 0; i < stored.length(); i++) pendingEvents.put(stored.get(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pendingEvents;
    }

    private static Map<String, Object> toMap(String json) {
        HashMap<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) return map;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
