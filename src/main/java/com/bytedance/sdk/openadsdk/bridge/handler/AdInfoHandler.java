/*
 * Handles a bridge call that reports a click on one ad. The registered factory builds a handler
 * per call, each holding the captured model weakly. doWork passes the model's ad info and the
 * call's context to AdClickHandler.handleClick and then tells the model it was clicked. A
 * collected model or missing ad info ends the call silently, with neither step run.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdInfoHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;

    public AdInfoHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 90), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new AdInfoHandler(adModel);
            }
        });
    }

    @Override
    public void doWork(JSONObject params, CallContext bridgeContext) throws Exception {
        // The null check on contextRef lets a handler without a reference behave like one whose
        // model was collected.
        final AdModel adModel = contextRef != null ? contextRef.get() : null;
        if (adModel == null) {
            return;
        }

        final AdInfo3 adInfo = adModel.getAdInfo();
        if (adInfo == null) {
            return;
        }

        AdClickHandler.handleClick(bridgeContext.getContext(), adInfo);
        // Runs only after handleClick returns normally; if it throws, doWork exits and the model
        // is not notified.
        adModel.onAdClicked();
    }

    @Override
    public void onCancel() {

    }

}
