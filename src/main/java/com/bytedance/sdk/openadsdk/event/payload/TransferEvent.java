/*
 * Collects a byte total, elapsed milliseconds, a frame count and an error count through setters
 * and writes them into a JSON object in that order. A null target is ignored, and any failure
 * during the puts is logged rather than thrown.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class TransferEvent implements EventPayload {
    private long elapsedMs;
    private int errorCount;
    private int frameCount;
    private long totalBytes;

    @Override
    public void writeToJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // Unset fields go out as 0, since each is a primitive holding its default value.
            json.put(StringDecryptor.decryptString(new byte[]{}, 254), this.totalBytes);
            json.put(StringDecryptor.decryptString(new byte[]{}, 202), this.elapsedMs);
            json.put(StringDecryptor.decryptString(new byte[]{}, 48), this.frameCount);
            json.put(StringDecryptor.decryptString(new byte[]{}, 118), this.errorCount);
        } catch (Throwable t) {
            // Keys written before a failure remain in the object.
            Logger2.logError(t);
        }
    }

    public void setElapsedMs(long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    private int firstPlay;

    public void setFirstPlay(int firstPlay) {
        this.firstPlay = firstPlay;
    }

    private int autoPlay;

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }
}
