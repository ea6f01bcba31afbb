/*
 * Persists an app key in a private SharedPreferences file obtained through PluginDirUtils and
 * reads it back. loadString prefers the key held by SdkContext's ReportInfo and falls back to the
 * stored value. SdkContext.init must have run first, or getCoreManager returns null.
 */
package com.bytedance.vf.core.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.vf.core.SdkContext;
import app.common.text.StringDecryptor;

public final class LocalStore {

    private SharedPreferences prefs;

    public LocalStore(Context context) {
        prefs = PluginDirUtils.getSharedPreferences(context, StringDecryptor.decryptString(new byte[]{}, 155
        ), Context.MODE_PRIVATE);
    }

    /**
     * apply writes asynchronously, so the call returns before the value reaches disk.
     */
    public void saveString(String appkey) {
        prefs.edit().putString(StringDecryptor.decryptString(new byte[]{}, 26
        ), appkey).apply();
    }

    /**
     * 加载 appkey
     */
    public String loadString() {
        String id = SdkContext.getCoreManager().getAppKey();
        // 如果设置过，则使用设置的值
        if (!TextUtils.isEmpty(id) && !NativeDecoder.decodeString(new byte[]{}, 135
        ).equals(id))
            return id;

        // If nothing has been stored, the string StringDecryptor returns for 153 is the default.
        return prefs.getString(NativeDecoder.decodeString(new byte[]{}, 74
        ), StringDecryptor.decryptString(new byte[]{}, 153
        ));
    }
}
