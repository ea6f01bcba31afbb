/*
 * Starts playback of an ad described by the page. The request is parsed into an AdInfo3, marked as
 * played from the bridge, given download info from its template data when it has none, and handed
 * to the weakly held AdModel with an optional position. Each outcome is reported through
 * EventReporter with a code and an extras object carrying the ad's error code and slot name.
 * LiveAdManager is then told which ad was involved. Only a successful play resolves the call, with
 * a status of 200.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdItemInfo;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PlayAdFunction extends AbstractBridgeHandler<JSONObject, JSONObject> {

    /**
     * Weak, so a pending bridge call does not keep the player alive after its owner is gone.
     */
    private WeakReference<AdModel> playerRef;

    public PlayAdFunction(AdModel player) {
        this.playerRef = new WeakReference<>(player);
    }

    public static void register(BridgeSession session, AdModel player) {
        // Registers a factory rather than an instance, so each call gets a fresh handler, all
        // pointing at the same player.
        session.register(NativeDecoder.decodeString(new byte[]{}, 129), new AbstractBridgeHandler.HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new PlayAdFunction(player);
            }
        });
    }

    @Override
    public void doWork(JSONObject jSONObject, CallContext callback) throws Exception {
        // The SDK is notified of every call before any check, including calls that fail.
        AdSdkManager.getInstance().onJsBridgeCall();
        AdInfo3 adinfo = null;
        JSONObject statExt = new JSONObject();
        // 非0时提前结束，值即上报的错误码，上报在try之外进行
        int failCode = 0;
        try {
            if (playerRef == null) {
                failCode = 1;
            } else {
                AdModel player = playerRef.get();
                if (player == null) {
                    // The player is gone, so the handler is finished at once; the report still
                    // follows below.
                    finish();
                    failCode = 2;
                } else if (jSONObject == null) {
                    failCode = 3;
                } else {
                    adinfo = AdParser.parse(jSONObject);
                    // Position defaults to -1 when the request has none.
                    int position = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 255), -1);
                    if (adinfo == null) {
                        failCode = 4;
                    } else {
                        adinfo.setPlayFromBridge(true);
                        // Filled before play, so these extras reach every later report, including
                        // the exception path.
                        statExt.putOpt(NativeDecoder.decodeString(new byte[]{}, 189), adinfo.getAdErrorCode());
                        statExt.putOpt(StringDecryptor.decryptString(new byte[]{}, 255), adinfo.getSlotName());

                        // 没有下载信息时从模板数据中补全
                        if (adinfo.getDownloadInfo() == null) {
                            TemplateInfo ugenoTemplate = adinfo.getUGenoTemplate();
                            if (ugenoTemplate != null) {
                                JSONObject data = ugenoTemplate.getData();
                                if (data != null) {
                                    // Used only when the template and its data object exist;
                                    // otherwise download info stays null.
                                    adinfo.setDownloadInfo(AdItemInfo.fromJson(data));
                                }
                            }
                        }

                        player.play(adinfo, position);
                    }
                }
            }
        } catch (Throwable e) {
            // Thrown failures report code 0, the same code as success. The ad parsed so far,
            // possibly null, is marked, and the exception is then rethrown to the dispatcher.
            EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 33), NativeDecoder.decodeString(new byte[]{}, 190), 0, statExt);
            LiveAdManager.getInstance().markAd(adinfo);
            throw e;
        }

        // Codes mean: 1 no reference, 2 player collected, 3 no request, 4 parse failed. Each marks
        // no ad, since adinfo is null in case 4.
        if (failCode == 1) {
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 40), NativeDecoder.decodeString(new byte[]{}, 74), 1, statExt);
            LiveAdManager.getInstance().markAd(null);
            return;
        }
        if (failCode == 2) {
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 21), 2, statExt);
            LiveAdManager.getInstance().markAd(null);
            return;
        }
        if (failCode == 3) {
            EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 253), StringDecryptor.decryptString(new byte[]{}, 143), 3, statExt);
            LiveAdManager.getInstance().markAd(null);
            return;
        }
        if (failCode == 4) {
            EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 227), NativeDecoder.decodeString(new byte[]{}, 125), 4, statExt);
            LiveAdManager.getInstance().markAd(adinfo);
            return;
        }

        EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 246), 0, statExt);
        LiveAdManager.getInstance().markAd(adinfo);

        try {
            JSONObject rt = new JSONObject();
            // Resolution happens only after the report, so a failure to resolve is logged at debug
            // level and does not undo the report.
            rt.put(NativeDecoder.decodeString(new byte[]{}, 123), 200);
            resolve(rt);
        } catch (Exception e) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 154), e.getMessage());
        }
    }

    @Override
    public void onCancel() {

    }

}
