/*
 * Handles a bridge call asking one ad model to show itself. Each call gets a new handler from the
 * registered factory. doWork prepares the SDK manager, writes a debug log entry and calls show on
 * the model. If the model has been collected, it logs a second entry and calls finish so the call
 * is closed even though nothing is shown.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ShowHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;

    public ShowHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 26), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new ShowHandler(adModel);
            }
        });
    }

    @Override
    public void doWork(JSONObject params, CallContext bridgeContext) throws Exception {
        // Runs before the model lookup, so the manager is prepared even when the model has been
        // collected.
        AdSdkManager.getInstance().prepare();

        Logger2.debug(NativeDecoder.decodeString(new byte[]{}, 170), NativeDecoder.decodeString(new byte[]{}, 235));

        AdModel adModel = contextRef.get();
        if (adModel == null) {
            Logger2.debug(NativeDecoder.decodeString(new byte[]{}, 37), NativeDecoder.decodeString(new byte[]{}, 193));
            // Only this path calls finish here; when show runs, doWork returns without finishing
            // the call.
            finish();
            return;
        }

        adModel.show();
    }

    @Override
    public void onCancel() {

    }

}
