/*
 * Writes a millisecond timestamp and a boolean flag, both from setters, into a JSON object; a null
 * target is ignored and put failures are logged.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class FlagEvent implements EventPayload {
    private boolean enabled;
    private long timestampMs;

    @Override
    public void writeToJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // An unset timestamp goes out as 0 and an unset flag as false.
            json.put(StringDecryptor.decryptString(new byte[]{}, 16), this.timestampMs);
            json.put(StringDecryptor.decryptString(new byte[]{}, 181), this.enabled);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }
}
