/*
 * Reports the display-cutout safe insets and the status bar height to script. getSafeInsets walks
 * from the weakly held AdModel to its Context. Only when that Context is an Activity on API 28 or
 * later does it read the decor view's root window insets and their DisplayCutout, returning the
 * four insets in one object. Any missing link in that chain, an older platform, a non-Activity
 * context or a screen without a cutout yields null. doWork merges that object with the status bar
 * height from AdInfo3.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全区域信息，此接口用于获取当前手机安全区域信息。
 */
public class SafeInsetHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;
    private AdInfo3 adSession;

    public SafeInsetHandler(AdModel context, AdInfo3 model) {
        this.contextRef = new WeakReference<>(context);
        this.adSession = model;
    }

    /**
     * Returns null for every failure case. The only exception it can raise is the rethrown
     * JSONException.
     */
    private JSONObject getSafeInsets() {
        if (contextRef == null) return null;
        AdModel context = contextRef.get();
        if (context == null) return null;
        Context ctx = context.getContext();
        if (ctx == null) return null;
        // A non-Activity context, such as the application context, falls through to the final
        // null.
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            Window window = activity.getWindow();
            if (window == null) return null;
            View decorView = window.getDecorView();
            if (decorView == null) return null;
            // DisplayCutout exists from API 28. Below that level the method skips to the final
            // null.
            if (Build.VERSION.SDK_INT >= 28) {
                // 对于 Android P 及以上版本：获取安全区域数据
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                // getRootWindowInsets returns null while the decor view is not attached to a
                // window.
                if (windowInsets == null) return null;
                DisplayCutout cutout = windowInsets.getDisplayCutout();
                if (cutout == null) return null;
                try {
                    JSONObject data = new JSONObject();
                    // All four values are in pixels, as returned by DisplayCutout.
                    data.put(StringDecryptor.decryptString(new byte[]{}, 235), cutout.getSafeInsetTop());
                    data.put(NativeDecoder.decodeString(new byte[]{}, 235), cutout.getSafeInsetBottom());
                    data.put(StringDecryptor.decryptString(new byte[]{}, 250), cutout.getSafeInsetLeft());
                    data.put(StringDecryptor.decryptString(new byte[]{}, 49), cutout.getSafeInsetRight());
                    return data;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return null;
    }

    /**
     * Arguments arrive as (model, context), the reverse of the constructor's order.
     */
    public static void register(BridgeSession session, AdInfo3 model, AdModel context) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 113), new SafeInsetHandler(context, model));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        JSONObject ret = new JSONObject();
        // putOpt omits the key when the insets are null, so the reply lacks it rather than holding
        // JSON null.
        ret.putOpt(NativeDecoder.decodeString(new byte[]{}, 18), getSafeInsets());
        // With no model and no cutout data, the reply is an empty object.
        if (adSession != null) {
            ret.put(NativeDecoder.decodeString(new byte[]{}, 46), adSession.getStatusBarHeight());
        }
        return ret;
    }

}
