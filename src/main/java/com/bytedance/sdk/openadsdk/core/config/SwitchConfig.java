/*
 * Reads an on/off switch and an integer mode from a nested JSON object and answers both per ad
 * through AdInfo3.getFeedbackInfo(). It can also write them back into another object.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;


import org.json.JSONException;
import org.json.JSONObject;

public class SwitchConfig {
    private boolean enabled;
    private int mode;

    /**
     * The argument must be non-null, since optJSONObject is called on it without a guard. A
     * missing nested object leaves the switch off and the mode 0.
     */
    public SwitchConfig(JSONObject feedback) {
        JSONObject json = feedback.optJSONObject(NativeDecoder.decode(new byte[]{}, 200));
        if (json != null) {
            // Only a stored value of exactly 1 turns the switch on.
            this.enabled = json.optInt(NativeDecoder.decode(new byte[]{}, 51), 0) == 1;
            this.mode = json.optInt(NativeDecoder.decode(new byte[]{}, 57), 0);
        }
    }

    private static SwitchConfig getConfig(AdInfo3 info) {
        if (info == null) return null;
        return info.getFeedbackInfo();
    }
    /**
     * 判断模式是否为 1
     */
    public static boolean isSpecialMode(AdInfo3 info) {
        SwitchConfig config = getConfig(info);
        return config != null && config.mode == 1;
    }
    /**
     * 判断开关是否开启
     */
    public static boolean isEnabled(AdInfo3 info) {
        SwitchConfig config = getConfig(info);
        return config != null && config.enabled;
    }
    /**
     * 写入到指定的 json 中
     */
    public void writeTo(JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeDecoder.decode(new byte[]{}, 97), enabled ? 1 : 0);
            json.put(NativeDecoder.decode(new byte[]{}, 202), mode);
        } catch (JSONException jsonException) {
            Logger2.error(jsonException);
        }
        // The outer put runs in its own try, so the nested object is still attached even if
        // filling it failed partway.
        try {
            jsonObject.put(NativeDecoder.decode(new byte[]{}, 62), json);
        } catch (JSONException jsonException) {
            Logger2.error(jsonException);
        }
    }
}
