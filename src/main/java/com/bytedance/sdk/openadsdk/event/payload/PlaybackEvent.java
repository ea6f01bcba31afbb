/*
 * Writes a named playback interval with start, end and elapsed times into a JSON object, then
 * appends the attached video session's common fields through BaseEvent. All values come from
 * setters, and unset numbers go out as 0.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PlaybackEvent extends BaseEvent {
    private long elapsed;
    private long endMs;

    private String eventName;
    private long startMs;

    @Override
    public void writeToJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 41), this.eventName);
            json.put(NativeDecoder.decodeString(new byte[]{}, 183), this.startMs);
            json.put(NativeDecoder.decodeString(new byte[]{}, 118), this.endMs);
            // elapsed is written as stored; it is not computed from startMs and endMs.
            json.put(NativeDecoder.decodeString(new byte[]{}, 168), this.elapsed);
            // Common fields go last, so they are skipped if any earlier put throws.
            writeCommonFields(json);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }
}
