/*
 * Lets script switch whether an SSWebView intercepts touch events. doWork reads a boolean flag,
 * defaulting to false, from the request. If the weakly held view still exists, it applies the flag
 * through setIsPreventTouchEvent. The reply carries true when the flag was applied, and false when
 * the view is gone or anything was thrown.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.component.widget.SSWebView;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 设置 WebView 是否拦截触摸事件
 */
public class PreventTouchHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {
    /**
     * Held weakly, so this handler does not keep the view alive.
     */
    private WeakReference<SSWebView> viewRef;

    public PreventTouchHandler(SSWebView view) {
        viewRef = new WeakReference<>(view);
    }

    public static void register(BridgeSession session, SSWebView view) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 125), new PreventTouchHandler(view));
    }

    @Override
    public JSONObject doWork(JSONObject object, BridgeCallback callback) throws Exception {
        JSONObject result = new JSONObject();
        try {
            // A missing or non-boolean value becomes false, which is then passed to
            // setIsPreventTouchEvent.
            boolean prevent = object.optBoolean(NativeDecoder.decodeString(new byte[]{}, 214), false);
            SSWebView view = viewRef.get();
            if (view != null) {
                view.setIsPreventTouchEvent(prevent);
                result.put(NativeDecoder.decodeString(new byte[]{}, 41), true);
            } else {
                result.put(NativeDecoder.decodeString(new byte[]{}, 221), false);
            }
        } catch (Throwable ignored) {
            // Catching Throwable also covers a null request, whose optBoolean call throws. That
            // case ends up as a false reply.
            result.put(NativeDecoder.decodeString(new byte[]{}, 164), false);
        }
        return result;
    }

}
