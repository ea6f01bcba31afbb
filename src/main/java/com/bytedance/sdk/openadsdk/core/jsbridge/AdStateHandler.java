/*
 * Forwards state messages from the bridge to an ad model that is held only through a weak
 * reference, so the handler does not keep the model alive. The register method gives the session a
 * factory, and each newHandler call builds a fresh handler wrapping the same model.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdStateHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {
    private WeakReference<AdModel> controllerRef;

    public AdStateHandler(AdModel ad) {
        this.controllerRef = new WeakReference<>(ad);
    }

    public static void register(BridgeSession session, final AdModel ad) {
        session.register(StringDecryptor.decryptString(new byte[0], 25), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new AdStateHandler(ad);
            }
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void doWork(JSONObject msg, CallContext request) throws Exception {
        AdModel ad = this.controllerRef.get();
        // A collected model ends the call through finish() without forwarding anything; otherwise
        // the message goes to updateAdState unchanged.
        if (ad == null) {
            finish();
        } else {
            ad.updateAdState(msg);
        }
    }
}
