/*
 * Relays progress values from bridge calls to a single process-wide listener. setListener stores
 * the listener weakly in a static field shared by all handler instances, and each call made
 * through the registered factory reads it. A numeric progress field goes to onProgress, while a
 * null model reference, null params or a missing field goes to onComplete.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ProgressHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;
    /**
     * Static, so a new listener replaces the previous one for every handler; once the listener is
     * collected, calls are dropped with no callback.
     */
    private static WeakReference<ProgressListener> listenerRef = null;

    /**
     * Private, so instances come only from the factory in register.
     */
    private ProgressHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 85), new HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new ProgressHandler(adModel);
            }
        });
    }

    @Override
    public void doWork(JSONObject params, CallContext bridgeContext) throws Exception {
        ProgressListener listener = listenerRef != null ? listenerRef.get() : null;
        // Both this case and a missing progress value end in onComplete, so the listener cannot
        // tell a malformed call from a finished one.
        if (contextRef == null || params == null) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        
        // Integer.MIN_VALUE marks a missing progress value
        final int progress = params.optInt(NativeDecoder.decodeString(new byte[]{}, 126), Integer.MIN_VALUE);
         // For example, params {} gives MIN_VALUE and so onComplete, a string value "40" is
         // coerced to 40, and a progress of exactly Integer.MIN_VALUE sent by the caller is also
         // treated as missing.
         if (progress == Integer.MIN_VALUE) {
             if (listener != null) {
            listener.onComplete();
            }
            return;
         }
        
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
    
    /**
     * Must be called before progress arrives; updates sent earlier find no listener and are lost.
     */
    public static void setListener(ProgressListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel() {

    }

    public interface ProgressListener {
        public void onProgress(int progress);
        public void onComplete();
    }

}
