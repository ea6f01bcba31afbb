/*
 * Builds a JSON payload for a named ad-session event with a fixed duration, adds one long from the
 * attached video session's extras, then appends BaseEvent's common session fields. The session
 * must be set through setSessionInfo before writeToJson for the session values to appear.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bykv.vk.openvk.component.video.api.model.VideoSessionInfo;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdSessionEvent extends BaseEvent {
    private long durationMs;

    private String eventName;

    public AdSessionEvent(String eventName, long durationMs) {
        this.eventName = eventName;
        this.durationMs = durationMs;
    }

    @Override
    public void writeToJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 185), this.eventName);
            json.put(NativeDecoder.decodeString(new byte[]{}, 101), this.durationMs);
            // With no session attached, only the name and duration are written, and
            // writeCommonFields adds nothing either.
            VideoSessionInfo sessionInfo = getSessionInfo();
            if (sessionInfo != null) {
                json.put(StringDecryptor.decryptString(new byte[]{}, 192), sessionInfo.getExtras().optLong(NativeDecoder.decodeString(new byte[]{}, 90)));
            }
            writeCommonFields(json);
        } catch (Throwable t) {
            // Any failure, such as null extras, is logged here instead of thrown, and keys put
            // before it stay in the object.
            Logger2.logError(t);
        }
    }
}
