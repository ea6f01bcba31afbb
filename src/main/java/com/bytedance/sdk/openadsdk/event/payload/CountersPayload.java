/*
 * Writes five counters into a caller-supplied JSON object: start time, total time, success count,
 * status and fail count. Four of the fields are public and can be set directly or through the
 * setters, while failCount can only be set through its setter.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Event payload with counters
 */
public class CountersPayload implements EventPayload {

    public long startTime;
    public long totalTime;
    public int successCount;
    /**
     * Defaults to 0, so a payload whose status is never set still reports 0.
     */
    public int status = 0;
    private int failCount;

    @Override
    public void writeToJson(JSONObject params) {
        if (params == null) {
            return;
        }

        // If one put throws, the catch logs it and the counters after it are not written, while
        // those already put stay in the object.
        try {
            String k1 = NativeDecoder.decodeString(new byte[]{}, 215);
            params.put(k1, startTime);
            String k2 = StringDecryptor.decryptString(new byte[]{}, 224);
            params.put(k2, totalTime);
            String k3 = StringDecryptor.decryptString(new byte[]{}, 1);
            params.put(k3, successCount);
            String k4 = NativeDecoder.decodeString(new byte[]{}, 144);
            params.put(k4, status);
            String k5 = StringDecryptor.decryptString(new byte[]{}, 35);
            params.put(k5, failCount);
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
