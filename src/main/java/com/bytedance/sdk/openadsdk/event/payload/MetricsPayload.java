/*
 * Writes seven media metrics into a caller-supplied JSON object: time, latency, width, height,
 * size, offset and quality. The keys go out in that order, which differs from the order the fields
 * are declared in. The setters only store values, and writeToJson reads those seven fields and
 * writes whatever was last set, or zero when never set.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Event payload with metrics
 */
public class MetricsPayload implements EventPayload {

    private long time;
    private long latency;
    private long size;
    private int quality;
    private long offset;
    private int width;
    private int height;

    @Override
    public void writeToJson(JSONObject params) {
        // A null target returns at once, so callers can pass an absent object without checking it
        // first.
        if (params == null) {
            return;
        }
        // Every put sits in one try, so the first one that throws ends the write and leaves
        // earlier keys in place. The error is logged, not passed to the caller.
        try {
            String k1 = NativeDecoder.decodeString(new byte[]{}, 185);
            params.put(k1, time);
            String k2 = NativeDecoder.decodeString(new byte[]{}, 186);
            params.put(k2, latency);
            String k3 = StringDecryptor.decryptString(new byte[]{}, 43);
            params.put(k3, width);
            String k4 = StringDecryptor.decryptString(new byte[]{}, 127);
            params.put(k4, height);
            String k5 = StringDecryptor.decryptString(new byte[]{}, 233);
            params.put(k5, size);
            String k6 = NativeDecoder.decodeString(new byte[]{}, 197);
            params.put(k6, offset);
            String k7 = NativeDecoder.decodeString(new byte[]{}, 101);
            params.put(k7, quality);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLatency(long latency) {
        this.latency = latency;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    private long playedTime;

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private int bufferCount;

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    private long bufferDuration;

    public void setBufferDuration(long bufferDuration) {
        this.bufferDuration = bufferDuration;
    }
}
