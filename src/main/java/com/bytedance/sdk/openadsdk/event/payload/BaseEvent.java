/*
 * Stores an optional video session for event payloads and writes its id, type and status, plus an
 * int and a JSON object from its extras, into a target object. AdSessionEvent and PlaybackEvent
 * call writeCommonFields after their own keys.
 */
package com.bytedance.sdk.openadsdk.event.payload;

import com.bykv.vk.openvk.component.video.api.model.VideoSessionInfo;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class BaseEvent implements EventPayload {
    private VideoSessionInfo sessionInfo;

    public VideoSessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    public void setSessionInfo(VideoSessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void writeCommonFields(JSONObject json) {
        try {
            VideoSessionInfo info = this.sessionInfo;
            // Nothing is written when either the session or the target is null.
            if (info != null && json != null) {
                JSONObject extras = info.getExtras();
                json.put(StringDecryptor.decryptString(new byte[]{}, 182), this.sessionInfo.getSessionId());
                json.put(NativeDecoder.decodeString(new byte[]{}, 119), this.sessionInfo.getSessionType());
                json.put(StringDecryptor.decryptString(new byte[]{}, 147), this.sessionInfo.getSessionStatus());
                // optInt yields 0 for a missing key, and optJSONObject yields null, which
                // JSONObject.put treats as removing the key.
                json.put(NativeDecoder.decodeString(new byte[]{}, 175), extras.optInt(StringDecryptor.decryptString(new byte[]{}, 175)));
                json.put(StringDecryptor.decryptString(new byte[]{}, 205), extras.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 30)));
            }
        } catch (Exception e) {
            // Errors are ignored here.
        }
    }

}
