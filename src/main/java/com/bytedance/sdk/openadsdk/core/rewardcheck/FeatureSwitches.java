/*
 * Parses a version and a nested object of named boolean switches, and returns null when the root
 * or the nested object is missing. SignedReport.filterByFlags looks up switches by the ad's unique
 * key and by names read from its message.
 */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 功能开关。
 */
public class FeatureSwitches {
    public int version;

    public Map<String, Boolean> switches;

    public static FeatureSwitches parse(JSONObject root) {
        if (root == null) return null;
        int v = root.optInt(NativeDecoder.decodeString(new byte[]{}, 141));
        JSONObject obj = root.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 175));
        if (obj == null) return null;
        Iterator<String> iterator = obj.keys();
        Map<String, Boolean> map = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Values that cannot be read as true are stored as false.
            map.put(key, obj.optBoolean(key));
        }
        FeatureSwitches rsp = new FeatureSwitches();
        rsp.switches = map;
        rsp.version = v;
        return rsp;
    }
}
