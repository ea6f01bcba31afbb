/*
 * Serialises eleven fields of a statistics record into a caller-supplied JSON object in a fixed
 * key order: start and end time, count, state, label, item array, level, elapsed, sample time,
 * flags and the enabled flag. The setters only store values. writeToJson reads those eleven fields
 * and writes whatever was last set, which is zero, false or null if never set.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Event payload with extended statistics
 */
public class ExtendedStatsPayload implements EventPayload {

    private long startTime;
    private long endTime;
    private int count;
    private int state;
    /**
     * Put into the output as a nested array by reference, so changes made to the array after
     * setItems and before writeToJson appear in the written object.
     */
    private JSONArray items;
    private int level;
    private long elapsed;
    private long sampleTime;
    private int flags;
    private boolean enabled;
    /**
     * A null label puts nothing for its key, since org.json removes a mapping whose value is null.
     */
    private String label;

    @Override
    public void writeToJson(JSONObject params) {
        if (params == null) {
            return;
        }

        // All eleven puts share one try, so the first that throws ends the write: earlier keys
        // remain, later ones are missing, and the error is only logged.
        try {
            String k1 = NativeDecoder.decodeString(new byte[]{}, 254);
            params.put(k1, startTime);
            String k2 = StringDecryptor.decryptString(new byte[]{}, 160);
            params.put(k2, endTime);
            String k3 = NativeDecoder.decodeString(new byte[]{}, 238);
            params.put(k3, count);
            String k4 = StringDecryptor.decryptString(new byte[]{}, 194);
            params.put(k4, state);
            String k5 = NativeDecoder.decodeString(new byte[]{}, 130);
            params.put(k5, label);
            String k6 = StringDecryptor.decryptString(new byte[]{}, 139);
            params.put(k6, items);
            String k7 = StringDecryptor.decryptString(new byte[]{}, 174);
            params.put(k7, level);
            String k8 = NativeDecoder.decodeString(new byte[]{}, 45);
            params.put(k8, elapsed);
            String k9 = NativeDecoder.decodeString(new byte[]{}, 160);
            params.put(k9, sampleTime);
            String k10 = StringDecryptor.decryptString(new byte[]{}, 88);
            params.put(k10, flags);
            String k11 = NativeDecoder.decodeString(new byte[]{}, 78);
            params.put(k11, enabled);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * The array reference is kept as passed, not copied.
     */
    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private long playedTime;

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    private long bufferTime;

    public void setBufferTime(long bufferTime) {
        this.bufferTime = bufferTime;
    }
}
