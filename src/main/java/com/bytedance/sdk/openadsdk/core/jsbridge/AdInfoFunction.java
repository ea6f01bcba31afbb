/*
 * Answers a bridge query about one ad by building a JSON status object. Ad and playable data come
 * from the request when present, and otherwise fall back to the AdInfo3 given at registration. The
 * result carries a clickable flag, a deep-link check on the playable config, flags derived from
 * LiveAdManager's state and mode, and a nested object with the image and icon URLs. Any error is
 * logged, and whatever was put into the result up to that point is still returned.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.Callback;
import com.bytedance.sdk.component.dispatch2.ResultHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.NativeAdInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.check.SchemeChecker;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdInfoFunction extends ResultHandler<JSONObject, JSONObject> {

    private AdInfo3 adInfo;

    public AdInfoFunction(AdInfo3 adInfo) {
        this.adInfo = adInfo;
    }

    public static void register(BridgeSession session, AdInfo3 adInfo) {
        // Registers under a decoded name, and one handler instance with one AdInfo3 serves every
        // call on this session.
        session.register(NativeDecoder.decodeString(new byte[]{}, 144), new AdInfoFunction(adInfo));
    }

    @Override
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull Callback callback) throws Exception {
        JSONObject result = new JSONObject();
        try {
            NativeAdInfo ad = null;
            AdConfigItem playable = null;
            if (jSONObject != null) {
                ad = NativeAdInfo.fromJson(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 62)));
                JSONObject feedPlayable = jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 190));
                if (feedPlayable != null) {
                    playable = new AdConfigItem(feedPlayable);
                }
            }
            // A playable config sent by the caller wins; the registered AdInfo3 is consulted only
            // when the request had none.
            if (playable == null && adInfo != null) {
                playable = adInfo.getPlayableInfo();
            }
            if (ad == null) {
                ad = adInfo.getPingInfoValue();
            }
            // A missing ad reports false rather than failing.
            result.put(NativeDecoder.decodeString(new byte[]{}, 104), ad != null && ad.isClickable());
            result.put(StringDecryptor.decryptString(new byte[]{}, 209), SchemeChecker.isDeepLinkUrl(playable));
            // True only when the manager's state equals 2, whatever the request contains.
            boolean liveAd = LiveAdManager.getInstance().getState() == 2;
            result.put(NativeDecoder.decodeString(new byte[]{}, 47), liveAd);
            boolean feedVideo = ad != null && ad.hasVideo();
            // True only when the ad has video and the manager's mode is 2; for example, an ad with
            // video in mode 1 reports false.
            if (feedVideo && LiveAdManager.getInstance().getMode() == 2) {
                feedVideo = true;
            } else {
                feedVideo = false;
            }
            result.put(StringDecryptor.decryptString(new byte[]{}, 162), feedVideo);

            JSONObject resource = new JSONObject();
            // With no ad, the resource object is still added, just empty.
            if (ad != null) {
                resource.put(StringDecryptor.decryptString(new byte[]{}, 110), ad.getImageUrl());
                resource.put(StringDecryptor.decryptString(new byte[]{}, 129), ad.getIconUrl());
            }

            result.put(StringDecryptor.decryptString(new byte[]{}, 43), resource);
        } catch (Throwable e) {
            // Errors are swallowed here, so a partly filled result goes back to the page instead
            // of an exception.
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 226), NativeDecoder.decodeString(new byte[]{}, 214) + e.getMessage());

        }
        return result;
    }

}
