/*
 * Turns a bridge call into a scene click for one ad model. register installs a factory under a
 * decoded method name, so each call gets a new handler that holds the same captured model weakly.
 * doWork prepares the SDK manager, resolves the model and its ad info, then passes the call's
 * context and the scene id to AdClickHandler. A collected model or missing ad info ends the call
 * without a click.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdDownloadHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {

    /**
     * Weak so a pending bridge handler does not keep the ad model alive; doWork must check get()
     * for null.
     */
    private WeakReference<AdModel> contextRef;

    public AdDownloadHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 170), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new AdDownloadHandler(adModel);
            }
        });
    }

    @Override
    public void doWork(JSONObject params, CallContext bridgeContext) throws Exception {
        // Runs before the null checks, so the manager is prepared on every call even when the
        // model is gone.
        AdSdkManager.getInstance().prepare();
        AdModel adModel = contextRef.get();
        if (adModel == null) {
            return;
        }

        AdInfo3 adInfo = adModel.getAdInfo();
        if (adInfo == null) {
            return;
        }
        AdClickHandler.handleSceneClick(bridgeContext.getContext(), adInfo.getSceneId());
    }

    @Override
    public void onCancel() {

    }

}
