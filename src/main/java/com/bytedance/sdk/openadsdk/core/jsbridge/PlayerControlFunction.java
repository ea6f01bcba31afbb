/*
 * Pauses or resumes the weakly held player's video on request from the page. The registered
 * factory creates a fresh handler for each call, and no path resolves a result.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PlayerControlFunction extends AbstractBridgeHandler<JSONObject, JSONObject> {
    private WeakReference<AdModel> playerRef;

    public PlayerControlFunction(AdModel player) {
        playerRef = new WeakReference<>(player);
    }

    public static void register(BridgeSession session, AdModel player) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 24), new AbstractBridgeHandler.HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new PlayerControlFunction(player);
            }
        });
    }

    @Override
    public void doWork(JSONObject jSONObject, CallContext callback) throws Exception {
        // Every call is counted by the SDK before any check.
        AdSdkManager.getInstance().onJsBridgeCall();
        // The checks stop quietly, except that a collected player also finishes the handler.
        if (playerRef == null) return;

        AdModel player = playerRef.get();
        if (player == null) {
            finish();
            return;
        }

        if (jSONObject == null) {
            return;
        }
        // A missing action reads as 0 and, like any value other than 1 or 2, does nothing; 1
        // pauses and 2 resumes.
        int action = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 112));
        if (action == 1) {
            player.pauseVideo();
        } else if (action == 2) {
            player.resumeVideo();
        }
    }

    @Override
    public void onCancel() {

    }

}
