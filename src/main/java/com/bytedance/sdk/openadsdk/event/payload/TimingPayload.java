/*
 * Writes a start time, retry count and end time into a caller-supplied JSON object. The three are
 * public fields, so they can be set directly or through the setters. A failing put is logged and
 * ends the write, leaving earlier keys in place.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Event payload with timing fields
 */
public class TimingPayload implements EventPayload {

    public long startTime;
    public long endTime;
    public int retries;

    @Override
    public void writeToJson(JSONObject params) {
        // A null target returns without writing or raising.
        if (params == null) {
            return;
        }
        try {
            String k1 = StringDecryptor.decryptString(new byte[]{}, 24);
            params.put(k1, startTime);
            String k2 = StringDecryptor.decryptString(new byte[]{}, 39);
            params.put(k2, retries);
            String k3 = StringDecryptor.decryptString(new byte[]{}, 67);
            params.put(k3, endTime);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    private long playedTime;

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
