/*
 * Handles an asynchronous bridge call that starts a live session by name through LiveAdManager and
 * reports the outcome codes back to the page. The factory registered here builds a fresh handler
 * for each call, and each handler holds the AdModel only weakly. doWork validates the input and
 * calls requestLive, which launches at once when the manager is in state 2, or otherwise
 * initialises the manager first and launches from the init callback. Every path past validation
 * ends in one resolve of a shared JSON object, and failure codes also log and show a toast.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.LiveCallbacks;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRequestHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {
    private WeakReference<AdModel> coreRef;

    public LiveRequestHandler(AdModel core) {
        this.coreRef = new WeakReference<>(core);
    }

    public static void register(BridgeSession dispatcher, final AdModel core) {
        // A factory rather than a single instance, so each call gets its own handler, its own
        // coreRef and its own finish or resolve.
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 91), new AbstractBridgeHandler.HandlerFactory() {
            @Override
            public AbstractBridgeHandler newHandler() {
                return new LiveRequestHandler(core);
            }
        });
    }

    @Override
    public void doWork(JSONObject params, CallContext callback) throws Exception {
        // Runs before any check, so it happens even for calls that end at once.
        AdSdkManager.getInstance().prepareLive();
        if (this.coreRef == null) {
            // coreRef is null only after onCancel; the call then returns without finish or
            // resolve.
            return;
        }
        AdModel core = this.coreRef.get();
        if (core == null || params == null) {
            finish();
            return;
        }
        String name = params.optString(NativeDecoder.decodeString(new byte[]{}, 83));
        // optString gives an empty string for a missing key, so a missing name and an empty name
        // both end the call with finish.
        if (name.isEmpty()) {
            finish();
        } else {
            requestLive(name, params.optBoolean(StringDecryptor.decryptString(new byte[]{}, 147), false));
        }
    }

    private void requestLive(final String name, boolean creativePreview) throws JSONException {
        final JSONObject data = new JSONObject();
        if (2 == LiveAdManager.getInstance().getState()) {
            handleLookup(name, data);
            return;
        }
        // When init returns 1, nothing is resolved in this method and the reply comes from this
        // callback, which resolves once on every branch. For example, a code of "1" launches, "7"
        // stores 7 and shows the error, and "abc" throws NumberFormatException and falls through
        // to -1.
        int code = LiveAdManager.getInstance().init(new LiveCallbacks.ResultCallback() {
            @Override
            public void onResult(Object o) {
                if (o instanceof Map) {
                    Map response = (Map) o;
                    if (response.containsKey(StringDecryptor.decryptString(new byte[]{}, 65))) {
                        Object codeObj = response.get(NativeDecoder.decodeString(new byte[]{}, 88));
                        if (codeObj instanceof String) {
                            try {
                                int resultCode = Integer.parseInt((String) codeObj);
                                if (resultCode == 1) {
                                    LiveRequestHandler.this.handleLookup(name, data);
                                    return;
                                }
                                try {
                                    data.putOpt(NativeDecoder.decodeString(new byte[]{}, 91), resultCode);
                                } catch (JSONException e) {
                                }
                                LiveRequestHandler.this.showError(resultCode, StringDecryptor.decryptString(new byte[]{}, 58));
                                LiveRequestHandler.this.resolve(data);
                                return;
                            } catch (NumberFormatException e2) {
                            }
                        }
                    }
                }
                // missing or non-numeric result code: report failure
                try {
                    data.putOpt(NativeDecoder.decodeString(new byte[]{}, 75), -1);
                } catch (JSONException e3) {
                }
                LiveRequestHandler.this.showError(-1, StringDecryptor.decryptString(new byte[]{}, 224));
                LiveRequestHandler.this.resolve(data);
            }
        }, creativePreview);
        // data is the same object the callback fills, so the init code and any later launch or
        // error code go out together in one reply.
        data.putOpt(NativeDecoder.decodeString(new byte[]{}, 208), code);
        if (code != 1) {
            showError(code, StringDecryptor.decryptString(new byte[]{}, 180));
            resolve(data);
        }
    }

    /**
     * Always resolves, whatever launch returns; only a code other than 1 adds the log and the
     * toast.
     */
    private void handleLookup(String name, JSONObject data) {
        int internalCode = LiveAdManager.getInstance().launch(name);
        try {
            data.putOpt(StringDecryptor.decryptString(new byte[]{}, 175), internalCode);
        } catch (JSONException e) {
        }
        if (internalCode != 1) {
            showError(internalCode, NativeDecoder.decodeString(new byte[]{}, 121));
        }
        resolve(data);
    }

    private void showError(int code, String message) {
        Logger2.log(StringDecryptor.decryptString(new byte[]{}, 226),
                NativeDecoder.decodeString(new byte[]{}, 110) + code + StringDecryptor.decryptString(new byte[]{}, 206) + message);
        // The toast text is fixed; the code and message go only to the log.
        ToastUtils.show(SdkContext.getContext(), NativeDecoder.decodeString(new byte[]{}, 232), 1);
    }

    @Override
    public void onCancel() {
        this.coreRef = null;
    }

}
