/*
 * Holds five numeric timing values (count, interval, timestamp, limit, delay) that are read from a
 * JSON object and can be written back into a new one. fromJson is the only place in this class
 * that assigns them. toJson builds a fresh JSONObject from the current values, and the getters
 * return each value unchanged.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTimingInfo {
    private int count;
    private int interval;
    private long timestamp;
    private int limit;
    private int delay;

    public AdTimingInfo() {
    }

    /**
     * Null input returns null rather than an empty instance. Missing or non-numeric keys fall back
     * to the optInt/optLong default of 0, so an empty object yields all zeros.
     */
    public static AdTimingInfo fromJson(JSONObject json) {
        if (json == null) return null;
        AdTimingInfo info = new AdTimingInfo();

        info.count = json.optInt(NativeDecoder.decodeString(new byte[]{}, 4));
        info.interval = json.optInt(NativeDecoder.decodeString(new byte[]{}, 169));
        info.timestamp = json.optLong(NativeDecoder.decodeString(new byte[]{}, 170));
        info.limit = json.optInt(NativeDecoder.decodeString(new byte[]{}, 93));
        info.delay = json.optInt(StringDecryptor.decrypt(new byte[]{}, 38));
        return info;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getInterval() {
        return interval;
    }

    public int getLimit() {
        return limit;
    }

    public int getCount() {
        return count;
    }

    public int getDelay() {
        return delay;
    }


    /**
     * Each call builds a new object. A JSONException from any put is logged, and the object
     * holding the fields put so far is still returned, so callers never get null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(new byte[]{}, 137), count);
            json.put(NativeDecoder.decodeString(new byte[]{}, 218), interval);
            json.put(StringDecryptor.decrypt(new byte[]{}, 89), timestamp);
            json.put(StringDecryptor.decrypt(new byte[]{}, 134), limit);
            json.put(StringDecryptor.decrypt(new byte[]{}, 181), delay);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return json;
    }
    private Object timing;
    public Object getTiming() {
        return timing;
    }
    private Object duration;
    public Object getDuration() {
        return duration;
    }
}
