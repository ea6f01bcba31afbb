/*
 * Holds sent and received byte counts set through setters and writes both as longs into a JSON
 * object, sent first; a null target is a no-op.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ByteCountEvent implements EventPayload {
    private long receivedBytes;
    private long sentBytes;

    @Override
    public void writeToJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 183), this.sentBytes);
            json.put(StringDecryptor.decryptString(new byte[]{}, 158), this.receivedBytes);
        } catch (Throwable t) {
            // The failure is logged and not rethrown, so it does not reach the caller, and keys
            // already put remain.
            Logger2.logError(t);
        }
    }

    public void setReceivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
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
