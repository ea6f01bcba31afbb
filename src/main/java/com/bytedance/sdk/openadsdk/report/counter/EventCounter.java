/*
 * Keeps process-wide counts of ad events, keyed first by ad type, then by one extra string read
 * from the ad info, then by an event key, and serialises them as nested JSON. recordEvent maps an
 * incoming event name to one of eleven private record helpers, each passing its own fixed key to
 * countByEvent, which creates missing map levels and increments the count. toJson walks the three
 * levels into JSONObjects. The map is a plain static HashMap with no reset in this class, so
 * counts accumulate for the life of the process.
 */
package com.bytedance.sdk.openadsdk.report.counter;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginService;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class EventCounter {

    // ad type -> extra -> event key -> count
    private static Map<String, Map<String, Map<String, Integer>>> counts = new HashMap<>();

    /**
     * Each record helper differs only in the event key it passes; that key, not the method name,
     * decides which counter grows.
     */
    private static void recordExtra(String adType, String extra) {
        countByEvent(adType, extra, StringDecryptor.decryptString(new byte[]{}, 14));
    }

    private static void recordClick(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 182));
    }

    private static void recordClose(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 82));
    }

    private static void recordError(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 34));
    }

    private static void recordFinish(String adType, String extra) {
        countByEvent(adType, extra, StringDecryptor.decryptString(new byte[]{}, 242));
    }

    private static void recordLoad(String adType, String extra) {
        countByEvent(adType, extra, StringDecryptor.decryptString(new byte[]{}, 81));
    }

    private static void recordPause(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 80));
    }

    private static void recordResume(String adType, String extra) {
        countByEvent(adType, extra, StringDecryptor.decryptString(new byte[]{}, 119));
    }

    private static void recordShow(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 125));
    }

    private static void recordSkip(String adType, String extra) {
        countByEvent(adType, extra, StringDecryptor.decryptString(new byte[]{}, 136));
    }

    private static void recordStart(String adType, String extra) {
        countByEvent(adType, extra, NativeDecoder.decodeString(new byte[]{}, 201));
    }

    /**
     * Returns without counting when the event name is null or empty, or when a PluginService is
     * registered and reports isSupported as false; a missing service does not block counting.
     */
    public static void recordEvent(String event, AdInfo3 adInfo) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        PluginService pluginService = AutoService.getService(PluginService.class);
        if (pluginService != null && !pluginService.isSupported()) {
            return;
        }
        try {
            // The ad type is turned into a string key, so a type of 3 becomes the key "3".
            String adType = String.valueOf(AdUtils2.getAdType(adInfo));
            // This value forms the second level of the count map.
            String extra = AdUtils2.getStringExtra(adInfo, NativeDecoder.decodeString(new byte[]{}, 243));
            // Map the event name to the index of the counter to update.
            byte index = -1;
            // Switching on hashCode narrows the candidates, and the equals check in each case
            // confirms the match, since different strings can share a hash; a hash match whose
            // equals fails leaves index at -1.
            switch (event.hashCode()) {
                case -2093321865:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 85))) {
                        index = 1;
                        break;
                    }
                    break;
                case -1643912491:
                    if (event.equals(StringDecryptor.decryptString(new byte[]{}, 155))) {
                        index = 8;
                        break;
                    }
                    break;
                case -1643892427:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 140))) {
                        index = 5;
                        break;
                    }
                    break;
                case 3529469:
                    if (event.equals(StringDecryptor.decryptString(new byte[]{}, 231))) {
                        index = 10;
                        break;
                    }
                    break;
                case 211925867:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 52))) {
                        index = 3;
                        break;
                    }
                    break;
                case 224898501:
                    if (event.equals(StringDecryptor.decryptString(new byte[]{}, 95))) {
                        index = 0;
                        break;
                    }
                    break;
                case 566194974:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 253))) {
                        index = 6;
                        break;
                    }
                    break;
                case 578633749:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 101))) {
                        index = 7;
                        break;
                    }
                    break;
                case 1409113254:
                    if (event.equals(StringDecryptor.decryptString(new byte[]{}, 194))) {
                        index = 2;
                        break;
                    }
                    break;
                case 1912965437:
                    if (event.equals(StringDecryptor.decryptString(new byte[]{}, 198))) {
                        index = 9;
                        break;
                    }
                    break;
                case 1925938071:
                    if (event.equals(NativeDecoder.decodeString(new byte[]{}, 60))) {
                        index = 4;
                        break;
                    }
                    break;
            }
            // Index -1, an unrecognised name, falls to default and counts nothing; each known
            // index calls exactly one helper. For example, a name matching case 224898501 sets
            // index 0 and recordShow is called.
            switch (index) {
                case 0:
                    recordShow(adType, extra);
                    return;
                case 1:
                    recordSkip(adType, extra);
                    return;
                case 2:
                    recordPause(adType, extra);
                    return;
                case 3:
                    recordClick(adType, extra);
                    return;
                case 4:
                    recordStart(adType, extra);
                    return;
                case 5:
                    recordLoad(adType, extra);
                    return;
                case 6:
                    recordResume(adType, extra);
                    return;
                case 7:
                    recordClose(adType, extra);
                    return;
                case 8:
                    recordError(adType, extra);
                    return;
                case 9:
                    recordFinish(adType, extra);
                    return;
                case 10:
                    recordExtra(adType, extra);
                    return;
                default:
                    return;
            }
        } catch (Throwable t) {
            // Any exception from AdUtils2 or the counting is logged here and does not reach the
            // caller.
            Logger2.logError(t);
        }
    }

    /**
     * Adds one to counts[adType][extra][eventKey], creating the inner maps on first use. For
     * example, the first call for ("1", "x", "k") creates both inner maps and stores 1; a second
     * identical call reads 1 and stores 2.
     */
    private static void countByEvent(String adType, String extra, String eventKey) {
        Map<String, Map<String, Integer>> map = counts.get(adType);
        if (map == null) {
            map = new HashMap<>();
            counts.put(adType, map);
        }
        Map<String, Integer> map2 = map.get(extra);
        if (map2 == null) {
            map2 = new HashMap<>();
            map.put(extra, map2);
        }
        Integer num = map2.get(eventKey);
        if (num == null) {
            map2.put(eventKey, 1);
        } else {
            // At Integer.MAX_VALUE the next increment wraps to Integer.MIN_VALUE, as int addition
            // does.
            map2.put(eventKey, Integer.valueOf(num.intValue() + 1));
        }
    }

    /**
     * Builds a fresh nested JSONObject mirroring the count map: ad type to an object of extra to
     * an object of event key to count. Counts are read, not cleared, so repeated calls return
     * growing totals.
     */
    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        // With no counts yet, an empty object is returned.
        if (counts.isEmpty()) {
            return json;
        }
        try {
            for (Map.Entry<String, Map<String, Map<String, Integer>>> entry : counts.entrySet()) {
                String key = entry.getKey();
                Map<String, Map<String, Integer>> value = entry.getValue();
                JSONObject json2 = new JSONObject();
                // A null inner map is written as an empty object instead of being skipped.
                if (value != null) {
                    for (Map.Entry<String, Map<String, Integer>> entry2 : value.entrySet()) {
                        String key2 = entry2.getKey();
                        Map<String, Integer> value2 = entry2.getValue();
                        JSONObject json3 = new JSONObject();
                        if (value2 != null) {
                            for (Map.Entry<String, Integer> entry3 : value2.entrySet()) {
                                json3.put(entry3.getKey(), entry3.getValue());
                            }
                        }
                        json2.put(key2, json3);
                    }
                }
                json.put(key, json2);
            }
        } catch (Exception e) {
            // The failure is logged and the partly built object is returned, holding the ad types
            // finished before it.
            Logger2.logError(e);
        }
        return json;
    }
}
