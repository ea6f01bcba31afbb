/*
 * Merges a caller-supplied map of extra values into a JSON object, then writes a timestamp,
 * duration and count. Extras go in first and the fixed keys after, so an extra whose key matches
 * one of the three fixed keys is replaced by the fixed value.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import java.util.Map;

import org.json.JSONObject;

/**
 * Event payload with duration and custom extra data
 */
public class ExtraMapPayload implements EventPayload {

    private long timestamp;
    private long duration;
    private int count;
    private Map<String, Object> extras;

    @Override
    public void writeToJson(JSONObject params) {
        if (params == null) {
            return;
        }
        if (extras != null) {
            // Each entry has its own try, so an entry that fails to put, such as one with a null
            // key, is logged and skipped while the others still go in.
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                try {
                    params.put(entry.getKey(), entry.getValue());
                } catch (Throwable e) {
                    Logger2.logThrowable(e);
                }
            }
        }

        // The fixed keys are written even when extras is null, and a failing put here skips only
        // the fixed keys after it.
        try {
            String k1 = StringDecryptor.decryptString(new byte[]{}, 221);
            params.put(k1, timestamp);
            String k2 = NativeDecoder.decodeString(new byte[]{}, 244);
            params.put(k2, duration);
            String k3 = NativeDecoder.decodeString(new byte[]{}, 116);
            params.put(k3, count);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the map reference, so entries added to it before writeToJson are included.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    private long playedTime;

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    private int renderStatus;

    public void setRenderStatus(int renderStatus) {
        this.renderStatus = renderStatus;
    }
}
