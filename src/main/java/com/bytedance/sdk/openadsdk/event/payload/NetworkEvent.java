/*
 * Carries received and sent byte counts plus a retry count, all set through setters, and writes
 * the three into a JSON object in that order.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class NetworkEvent implements EventPayload {
    private long receivedBytes;

    /**
     * Starts at 0, so a payload without a setRetryCount call reports zero retries.
     */
    private int retryCount = 0;
    private long sentBytes;

    @Override
    public void writeToJson(JSONObject json) {
        // A null target is ignored without logging.
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 249), this.receivedBytes);
            json.put(StringDecryptor.decryptString(new byte[]{}, 185), this.sentBytes);
            json.put(StringDecryptor.decryptString(new byte[]{}, 217), this.retryCount);
        } catch (Throwable t) {
            // Failures are logged and swallowed; keys put before the failure stay in the object.
            Logger2.logError(t);
        }
    }

    public void setReceivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSentBytes(long sentBytes) {
        this.sentBytes = sentBytes;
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
