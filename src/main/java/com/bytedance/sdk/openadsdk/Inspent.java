/*
 * Collects ad details from JSON payloads into a shared static list and uses them to build event
 * data for matching ad requests. emdance pulls values partly from a nested JSON object and partly
 * by cutting substrings out of the raw JSON text, then stores one PluginInfo per distinct path in
 * htAdInfos. setAdStyle must register a style under a key before emdance runs for that key, or the
 * stored description is null. tjEvent and tjShowEvent later match an AdRequest's extras value
 * against the stored paths: the first sends a stats event when remote config allows it, the second
 * saves the matched data and trims the list.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.adapter.headline.HeadlineAdapter;
import com.talmetec.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.overlay.container.AdRequest;
import app.asset.cache.ConfigSaver;
import app.ads.core.support.cache.Logger2;
import app.ads.core.support.stats.AdStatsSender;
import app.promo.host.PromoManager;
import app.ads.express.PluginInfo;
import app.ads.express.PluginLoader;
import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {
    /**
     * Shared by all three public methods and keyed in practice by path; emdance only appends when
     * no entry has the same path, and tjShowEvent is the only place entries are removed.
     */
    private static List<PluginInfo> htAdInfos = new ArrayList();
    /**
     * Filled only by setAdStyle and read by getadStyle, so a key that was never registered yields
     * a null description.
     */
    public static HashMap<String, String> adStyleMap = new HashMap<>();

    public static void emdance(JSONObject json, String extra) {
        String logLine = StringDecryptor.decryptString(new byte[]{}, 130) + json.toString() + StringDecryptor.decryptString(new byte[]{}, 31) + extra;
        PluginLoader.log(NativeDecoder.decodeString(new byte[]{}, 213), logLine);
        // optJSONObject gives null when the nested object is absent, so both nested values below
        // fall back to empty strings; optString likewise gives an empty string for a missing
        // field.
        JSONObject inner = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 183));
        String innerPrimary = inner == null ? "" : inner.optString(NativeDecoder.decodeString(new byte[]{}, 213));
        String innerSecondary = inner == null ? "" : inner.optString(StringDecryptor.decryptString(new byte[]{}, 73));

        // The style key is cut out of the raw JSON text: after the last marker if present, otherwise a fixed-length value after another marker
        String styleKey = "";
        // The last occurrence is used, so if the marker appears several times only the final one
        // counts; the value starts four characters after where the marker begins.
        int lastIndexOf = json.toString().lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 184));
        if (lastIndexOf != -1) {
            String tail = json.toString().substring(lastIndexOf + 4);
            try {
                // When the closing marker is absent, indexOf gives -1 and substring(0, -1) throws;
                // the catch below logs the tail and leaves styleKey empty.
                styleKey = tail.substring(0, tail.indexOf(StringDecryptor.decryptString(new byte[]{}, 139)));
                PluginLoader.log(NativeDecoder.decodeString(new byte[]{}, 181), NativeDecoder.decodeString(new byte[]{}, 171) + styleKey);
            } catch (Throwable e) {
                PluginLoader.log(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 76) + tail);
            }
        } else {
            int markerIndex = json.toString().indexOf(StringDecryptor.decryptString(new byte[]{}, 63));
            if (markerIndex != -1) {
                // Here the key is a fixed nine characters starting seven characters after the
                // marker; a tail shorter than nine characters throws and is logged by the catch,
                // leaving styleKey empty.
                String tail = json.toString().substring(markerIndex + 7);
                try {
                    PluginLoader.log(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 70) + tail);
                    styleKey = tail.substring(0, 9);
                    PluginLoader.log(StringDecryptor.decryptString(new byte[]{}, 185), NativeDecoder.decodeString(new byte[]{}, 178) + styleKey);
                } catch (Throwable e) {
                    PluginLoader.log(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 39) + tail);
                }
            }
        }

        // This value is only written to the log and is not stored anywhere.
        int logIndex = json.toString().indexOf(StringDecryptor.decryptString(new byte[]{}, 223));
        if (logIndex != -1) {
            // The value starts twelve characters past where the marker begins and runs up to the
            // next terminator string.
            String tail = json.toString().substring(logIndex + 12);
            String value = tail.substring(0, tail.indexOf(NativeDecoder.decodeString(new byte[]{}, 1)));
            PluginLoader.log(StringDecryptor.decryptString(new byte[]{}, 214), NativeDecoder.decodeString(new byte[]{}, 180) + value);
        }

        String typeName = null;
        int typeIndex = json.toString().indexOf(StringDecryptor.decryptString(new byte[]{}, 95));
        if (typeIndex != -1) {
            // The type name starts fifteen characters after the marker's start; it stays null when
            // the marker is absent, which later selects type code 8.
            String tail = json.toString().substring(typeIndex + 15);
            typeName = tail.substring(0, tail.indexOf(NativeDecoder.decodeString(new byte[]{}, 176)));
            PluginLoader.log(NativeDecoder.decodeString(new byte[]{}, 117), NativeDecoder.decodeString(new byte[]{}, 143) + typeName);
        }

        // Only taken from the raw text when the nested object did not provide a value
        String fallbackValue;
        int fallbackIndex = json.toString().indexOf(NativeDecoder.decodeString(new byte[]{}, 13));
        // Because of the emptiness check, a nested object that supplies the primary value
        // suppresses this text search even when the marker is present.
        if (fallbackIndex != -1 && TextUtils.isEmpty(innerPrimary)) {
            String tail = json.toString().substring(fallbackIndex + 10);
            fallbackValue = tail.substring(0, tail.indexOf(NativeDecoder.decodeString(new byte[]{}, 100)));
            PluginLoader.log(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 165) + fallbackValue);
        } else {
            fallbackValue = "";
        }

        String adPath;
        int pathIndex = json.toString().indexOf(StringDecryptor.decryptString(new byte[]{}, 225));
        if (pathIndex != -1) {
            // The path starts fourteen characters after the marker's start; an empty path means no
            // PluginInfo is recorded at all.
            String tail = json.toString().substring(pathIndex + 14);
            adPath = tail.substring(0, tail.indexOf(NativeDecoder.decodeString(new byte[]{}, 162)));
            PluginLoader.log(StringDecryptor.decryptString(new byte[]{}, 119), StringDecryptor.decryptString(new byte[]{}, 190) + adPath);
        } else {
            adPath = "";
        }

        // Maps the type name to a numeric code; 8 means no type was found
        int typeCode;
        if (!TextUtils.isEmpty(typeName)) {
            if (typeName.equals(StringDecryptor.decryptString(new byte[]{}, 195))) {
                typeCode = 7;
            } else if (typeName.equals(StringDecryptor.decryptString(new byte[]{}, 197))) {
                typeCode = 6;
            } else if (typeName.equals(StringDecryptor.decryptString(new byte[]{}, 54)) || typeName.equals(StringDecryptor.decryptString(new byte[]{}, 144))) {
                typeCode = 2;
            } else if (typeName.equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
                typeCode = 1;
            } else {
                typeCode = 0;
            }
        } else {
            typeCode = 8;
        }

        // Holds the same seven values as the PluginInfo built below, under separate keys.
        HashMap map = new HashMap();
        map.put(StringDecryptor.decryptString(new byte[]{}, 82), innerSecondary);
        map.put(StringDecryptor.decryptString(new byte[]{}, 3), fallbackValue);
        map.put(NativeDecoder.decodeString(new byte[]{}, 12), innerPrimary);
        map.put(NativeDecoder.decodeString(new byte[]{}, 235), getadStyle(styleKey));
        map.put(StringDecryptor.decryptString(new byte[]{}, 58), typeCode);
        map.put(StringDecryptor.decryptString(new byte[]{}, 189), "" + styleKey);
        map.put(NativeDecoder.decodeString(new byte[]{}, 64), adPath);

        if (!TextUtils.isEmpty(adPath)) {
            // Skip ads whose path is already recorded
            if (htAdInfos.size() != 0) {
                boolean found = false;
                // The loop keeps scanning after a match, and a single match is enough to return
                // without recording anything.
                for (int i = 0; i < htAdInfos.size(); i++) {
                    if (htAdInfos.get(i).getPath().equals(adPath)) {
                        found = true;
                    }
                }
                if (found) {
                    return;
                }
            }
            // Field names do not describe their contents: name holds the nested secondary value,
            // version the text fallback, url the nested primary value, description the registered
            // style, checksum the type code as text, and size the style key.
            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setName(innerSecondary);
            pluginInfo.setVersion(fallbackValue);
            pluginInfo.setUrl(innerPrimary);
            pluginInfo.setDescription(getadStyle(styleKey));
            pluginInfo.setChecksum("" + typeCode);
            pluginInfo.setSize(styleKey + "");
            pluginInfo.setPath(adPath);
            htAdInfos.add(pluginInfo);
        } else {
            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 138));
        }
    }

    /**
     * Logs the map size, the key, the map itself and whether the key is present, then returns the
     * mapped style or null when the key is absent.
     */
    private static String getadStyle(String key) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 51) + adStyleMap.size());
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 13) + key);
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 246), NativeDecoder.decodeString(new byte[]{}, 132) + adStyleMap);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 51), StringDecryptor.decryptString(new byte[]{}, 108) + adStyleMap.containsKey(key));
        return adStyleMap.get(key);
    }

    /**
     * Returns true only when the fetched config is non-empty, parses as JSON, contains the checked
     * field and holds the integer 1 in the read field; every other case, including a parse or type
     * error, gives false.
     */
    private static boolean isReportData() {
        String configJson = RemoteConfig.fetchConfigJson(StringDecryptor.decryptString(new byte[]{}, 165));
        if (!TextUtils.isEmpty(configJson)) {
            try {
                JSONObject config = new JSONObject(configJson);
                if (config.has(StringDecryptor.decryptString(new byte[]{}, 60))) {
                    // getInt throws JSONException when the field is missing or not numeric, which
                    // the catch turns into false.
                    int i = config.getInt(StringDecryptor.decryptString(new byte[]{}, 82));
                    Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 222) + i);
                    return i == 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 95));
        }
        return false;
    }

    /**
     * A later call with the same key replaces the earlier style; entries already stored in
     * htAdInfos keep the style they captured.
     */
    public static void setAdStyle(String key, String style) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 240), NativeDecoder.decodeString(new byte[]{}, 65) + key);
        adStyleMap.put(key, style);
    }

    /**
     * Walks every stored entry and fills one map from the entry whose path equals the request's
     * extras value, adding the caller's string alongside the stored fields.
     */
    public static void tjEvent(AdRequest adRequest, String str) {
        // The map is created once outside the loop, so after one entry matches it stays non-empty
        // and the send check passes for that entry and every later one.
        HashMap map = new HashMap();
        PluginInfo pluginInfo = null;
        for (int i = 0; i < htAdInfos.size(); i++) {
            try {
                pluginInfo = htAdInfos.get(i);
                if (pluginInfo != null) {
                    // Null extras or a missing extras value skips the copy for this entry but
                    // still reaches the send check below.
                    if (adRequest.getExtras() != null && adRequest.getExtras().get(StringDecryptor.decryptString(new byte[]{}, 246)) != null && adRequest.getExtras().get(NativeDecoder.decodeString(new byte[]{}, 115)).equals(pluginInfo.getPath())) {
                        map.put(NativeDecoder.decodeString(new byte[]{}, 118), pluginInfo.getName());
                        map.put(NativeDecoder.decodeString(new byte[]{}, 63), pluginInfo.getVersion());
                        map.put(NativeDecoder.decodeString(new byte[]{}, 211), pluginInfo.getUrl());
                        map.put(StringDecryptor.decryptString(new byte[]{}, 120), pluginInfo.getDescription());
                        map.put(NativeDecoder.decodeString(new byte[]{}, 10), pluginInfo.getChecksum());
                        map.put(StringDecryptor.decryptString(new byte[]{}, 100), pluginInfo.getSize());
                        map.put(NativeDecoder.decodeString(new byte[]{}, 144), str);
                        map.put(NativeDecoder.decodeString(new byte[]{}, 92), pluginInfo.getPath());
                    }
                    // isReportData is evaluated on each iteration, so the remote config is fetched
                    // again for every stored entry while sending is possible.
                    if (isReportData() && AdStatsSender.instance != null && map.size() != 0) {
                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 19) + map);
                        AdStatsSender.instance.sendEvent(PromoManager.getInstance().getApplication(), NativeDecoder.decodeString(new byte[]{}, 77), map);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception stops the walk, so the remaining entries are not examined.
                return;
            }
        }
    }

    /**
     * Returns the fields of the last stored entry whose path matches the request, or an empty map
     * when none matches or the list is empty.
     */
    public static HashMap tjShowEvent(AdRequest adRequest) {
        HashMap map = new HashMap();
        PluginInfo pluginInfo = null;
        try {
            for (int i = 0; i < htAdInfos.size(); i++) {
                pluginInfo = htAdInfos.get(i);
                if (pluginInfo != null && adRequest.getExtras() != null && adRequest.getExtras().get(StringDecryptor.decryptString(new byte[]{}, 252)) != null && adRequest.getExtras().get(StringDecryptor.decryptString(new byte[]{}, 91)).equals(pluginInfo.getPath())) {
                    map.put(StringDecryptor.decryptString(new byte[]{}, 31), pluginInfo.getName());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 194), pluginInfo.getVersion());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 1), pluginInfo.getUrl());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 219), pluginInfo.getDescription());
                    map.put(StringDecryptor.decryptString(new byte[]{}, 176), pluginInfo.getChecksum());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 224), pluginInfo.getSize());
                    // Unlike tjEvent, the style comes from the request itself rather than from the
                    // stored description.
                    map.put(NativeDecoder.decodeString(new byte[]{}, 235), adRequest.getAdStyle());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 163), pluginInfo.getPath());
                    // Saved once per matching entry; with unique paths this normally happens at
                    // most once per call.
                    ConfigSaver.saveConfig(PromoManager.getInstance().getApplication(), StringDecryptor.decryptString(new byte[]{}, 249), map);
                }
            }
            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 255) + htAdInfos.size());
            // Keep the recorded ad list from growing without bound
            if (htAdInfos.size() > 500) {
                for (int j = 0; j < htAdInfos.size() / 3; j++) {
                    htAdInfos.remove(j);
                }
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 192) + htAdInfos.size());
            }
        } catch (Exception e) {
            // An exception still returns whatever the map held at that point.
            e.printStackTrace();
        }
        return map;
    }
}
