/*
 * Bridges media commands from the page to an ad model that is held weakly. The register method
 * installs three instances per session, each bound to a fixed action string. The doWork method
 * maps that action to index 0, 1 or 2 and then pauses, sets the media index, or resumes the model.
 * An action matching none of the three strings, or a model that has been collected, yields an
 * empty result.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaControlHandler extends SyncHandler<JSONObject, JSONObject> {
    private final WeakReference<AdModel> controllerRef;
    private final String action;

    public MediaControlHandler(AdModel ad, String action) {
        this.controllerRef = new WeakReference<>(ad);
        this.action = action;
    }

    public static void register(BridgeSession session, final AdModel ad) {
        session.register(NativeDecoder.decodeString(new byte[0], 189), new MediaControlHandler(ad, NativeDecoder.decodeString(new byte[0], 226)));
        session.register(StringDecryptor.decryptString(new byte[0], 64), new MediaControlHandler(ad, StringDecryptor.decryptString(new byte[0], 68)));
        session.register(StringDecryptor.decryptString(new byte[0], 49), new MediaControlHandler(ad, StringDecryptor.decryptString(new byte[0], 203)));
    }

    @Override
    public JSONObject doWork(JSONObject msg, CallContext request) throws Exception {
        JSONObject result = new JSONObject();
        if (this.controllerRef.get() == null) {
            return result;
        }
        AdModel ad = this.controllerRef.get();
        int index = -1;
        AdInfo3 adInfo = ad.getAdInfo();
        String str = this.action;
        // The compiled string-switch shape is used here: the hash picks the case, and equals
        // confirms it, so a hash collision alone cannot select a branch.
        switch (str.hashCode()) {
            case -1055587680:
                if (str.equals(NativeDecoder.decodeString(new byte[0], 143))) {
                    index = 0;
                    break;
                }
                break;
            case 803356313:
                if (str.equals(StringDecryptor.decryptString(new byte[0], 165))) {
                    index = 2;
                    break;
                }
                break;
            case 1254561301:
                if (str.equals(NativeDecoder.decodeString(new byte[0], 126))) {
                    index = 1;
                    break;
                }
                break;
        }
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    ad.resumeMedia();
                }
            } else {
                try {
                    // A missing mute key defaults to 1, which counts as muted; an unmuted request
                    // keeps code -1, and the index is reported but not applied.
                    boolean isMute = msg.optInt(NativeDecoder.decodeString(new byte[0], 52), 1) == 1;
                    // Index 1 needs a non-null message, because optInt on null throws a
                    // NullPointerException that the JSONException catch does not handle.
                    int index2 = clampIndex(adInfo, msg.optInt(NativeDecoder.decodeString(new byte[0], 7), -1));
                    int code = -1;
                    if (isMute) {
                        ad.setMediaIndex(index2);
                        code = 0;
                    }
                    result.put(StringDecryptor.decryptString(new byte[0], 73), code);
                    result.put(NativeDecoder.decodeString(new byte[0], 138), index2);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        } else {
            ad.pauseMedia();
        }
        return result;
    }

    // Caps the requested index at the ad's limit; a negative request falls back to that limit.
    public static int clampIndex(AdInfo3 adInfo, int index) {
        // A null adInfo gives a count of 0. For example, count 3 turns index 5 into 3, keeps 2 as
        // 2, and turns -1 into 3; with count -2, index 4 stays 4, and index -1 becomes 0.
        int count = adInfo != null ? adInfo.getPrefetchCount() : 0;
        if (index >= 0 && count >= 0) {
            index = Math.min(index, count);
        } else if (index < 0) {
            index = count >= 0 ? count : 0;
        }
        // When the mute switch is enabled for the ad, the result is always 0, whatever index was
        // requested.
        return !AdSwitchConfig.isMuteEnabled(adInfo) ? index : 0;
    }

}
