/*
 * Opens a URL from the page in a separate activity, with an optional title. It always returns
 * null, so the caller gets no result payload, and failures are only logged.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.Callback;
import com.bytedance.sdk.component.dispatch2.ResultHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 打开网页
 * */
public class OpenWebPageFunction extends ResultHandler<JSONObject, JSONObject> {
    private Context context;
    private AdInfo3 adInfo;

    public OpenWebPageFunction(Context context, AdInfo3 adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public static void register(BridgeSession session, Context context, AdInfo3 adInfo) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 234), new OpenWebPageFunction(context, adInfo));
    }

    @Override
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull final Callback callback) throws Exception {
        try {
            // optString yields an empty string for a missing key, so an absent URL falls through
            // without opening anything.
            String url = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 120));
            String title = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 238));
            if (!TextUtils.isEmpty(url)) {
                // An absent or empty title is passed on as an empty string.
                TTDelegateActivity.openWebPage(context, url, TextUtils.isEmpty(title) ? "" : title);
            }

        } catch (Throwable e) {
            // Any failure, including one from starting the activity, is logged with its message
            // and not rethrown.
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 48), NativeDecoder.decodeString(new byte[]{}, 108) + e.getMessage());
        }
        return null;
    }

}
