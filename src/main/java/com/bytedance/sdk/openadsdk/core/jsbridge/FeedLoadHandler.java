/*
 * Loads feed ads for a bridge call and resolves the call with the ads as JSON. The register method
 * hands the session a factory that builds a new handler per request, each holding the ad model
 * weakly. The doWork method builds a load listener, then either hands it to PlayableManager for a
 * preloaded result or passes it to the model's loadAds. When the listener fires, it serializes the
 * ads, resolves the call, and then signals AdSdkManager that loading has finished.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedLoadHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {
    private AdLoadListener callback2;
    private WeakReference<AdModel> controllerRef;
    private AdInfo3 adInfo;

    public FeedLoadHandler(AdModel ad, AdInfo3 adInfo1) {
        this.controllerRef = new WeakReference<>(ad);
        this.adInfo = adInfo1;
    }

    public static void register(BridgeSession session, final AdModel ad, final AdInfo3 adInfo) {
        session.register(StringDecryptor.decryptString(new byte[0], 140), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new FeedLoadHandler(ad, adInfo);
            }
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void doWork(JSONObject msg, CallContext request) throws Exception {
        AdModel ad = this.controllerRef.get();
        if (ad == null) {
            finish();
            return;
        }
        // The start time is captured before loading, so the timing entry measures from this call,
        // not from when the callback fires; with a start of 10,000 and a preload time of 7,500,
        // the entry is 2,500.
        final long startTime = System.currentTimeMillis();
        this.callback2 = new AdLoadListener() {
            @Override
            public void onAdsLoaded(boolean success, List<AdInfo3> adInfos, boolean isPrepare) {
                // Any throw here, from toJsonArray, put or the timing lookup, is only logged, and
                // if it happens before resolve, this listener leaves the call unresolved.
                try {
                    JSONObject result = new JSONObject();
                    if (success) {
                        JSONArray array = AdModel.toJsonArray(adInfos);
                        result.put(StringDecryptor.decryptString(new byte[0], 27), array);
                        result.put(NativeDecoder.decodeString(new byte[0], 127), isPrepare);
                        if (isPrepare) {
                            result.put(NativeDecoder.decodeString(new byte[0], 135), startTime - PlayableManager.getInstance().getPreloadTime(FeedLoadHandler.getAdInfo(FeedLoadHandler.this)));
                        }
                        FeedLoadHandler.replySuccess(FeedLoadHandler.this, result);
                    } else {
                        // Failure resolves with an empty object, so the page tells failure from
                        // success only by the absent ads entry.
                        FeedLoadHandler.replyFailure(FeedLoadHandler.this, result);
                    }
                    // This runs after either branch, but only when nothing before it threw.
                    AdSdkManager.getInstance().notifyAdLoadFinished();
                } catch (Throwable ex) {
                    Logger2.error(StringDecryptor.decryptString(new byte[0], 142), StringDecryptor.decryptString(new byte[0], 112), ex);
                }
            }
        };
        boolean isPreloadMode = false;
        // Preload mode needs a non-null message whose flag is true; a missing key counts as false.
        if (msg != null && msg.optBoolean(StringDecryptor.decryptString(new byte[0], 167), false)) {
            isPreloadMode = true;
        }
        // A regular load runs unless a preloaded result could be delivered.
        if (!isPreloadMode || !PlayableManager.getInstance().tryDeliverPreloaded(this.adInfo, this.callback2)) {
            // With preload mode off, tryDeliverPreloaded is never called, and loadAds may receive
            // a null message.
            ad.loadAds(msg, this.callback2);
        }
    }

    /**
     * Both replyFailure and replySuccess call resolve identically; only the content of the result
     * differs.
     */
    public static void replyFailure(FeedLoadHandler feedLoadHandler, JSONObject result) {
        feedLoadHandler.resolve(result);
    }

    public static void replySuccess(FeedLoadHandler feedLoadHandler, JSONObject result) {
        feedLoadHandler.resolve(result);
    }

    /**
     * Static accessor that lets the anonymous listener read this handler's adInfo.
     */
    public static AdInfo3 getAdInfo(FeedLoadHandler feedLoadHandler) {
        return feedLoadHandler.adInfo;
    }
}
