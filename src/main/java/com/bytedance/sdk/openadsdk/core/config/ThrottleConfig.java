/*
 * Keeps sampling settings in static fields shared by every caller. parse fills them, and
 * getSampleRate reads them to pick a rate for a given width and height.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;


import org.json.JSONObject;

public class ThrottleConfig {
    public static int sdkVersion;
    public static int sizeThreshold;
    public static int maxRate = 1;

    public static void parse(JSONObject jsonObject) {
        JSONObject json = jsonObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 36));
        JSONObject sampleJson = json == null ? null : json.optJSONObject(NativeDecoder.decode(new byte[]{}, 22));
        // Without the nested object, the previous static values stay in place.
        if (sampleJson == null) return;
        sdkVersion = sampleJson.optInt(NativeDecoder.decode(new byte[]{}, 83), 0);
        sizeThreshold = sampleJson.optInt(NativeDecoder.decode(new byte[]{}, 25), 0);
        maxRate = sampleJson.optInt(NativeDecoder.decode(new byte[]{}, 147), 1);
    }
    /**
     * 系统版本不高于 sdkVersion、宽高都不为 0 且至少一边不小于 sizeThreshold 时返回 maxRate（至少为 1），否则返回 1
     */
    public static int getSampleRate(int width, int height) {
        // A non-positive sdkVersion turns sampling off. For example, with sdkVersion 28, SDK_INT
        // 26 and sizeThreshold 1000, a 1080 by 720 size gives maxRate, while 800 by 720 gives 1.
        if (sdkVersion <= 0) return 1;
        if (Build.VERSION.SDK_INT > sdkVersion) return 1;
        if (!(width == 0 || height == 0 || width < sizeThreshold && height < sizeThreshold)) return Math.max(1, maxRate);
        return 1;
    }
}
