/*
 * Holds two independent checks: one scans a JSON array for items whose field holds any of three
 * decoded values, and the other reads a boolean from an ad's template data. isNotBlocked leans
 * toward true, so empty text, unparsable text or no matching item all give true. isTemplateEnabled
 * returns true only when template data exists and its flag is false or absent.
 */
package com.bytedance.sdk.openadsdk.core.live.check;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkipChecker {

    public static boolean isNotBlocked(String text) {
        boolean defaultResult = true;

        try {
            if (TextUtils.isEmpty(text)) {
                return defaultResult;
            }
            JSONArray list = new JSONArray(text);
            int total = list.length();
            int i = 0;
            for (; i < total; i++) {
                // A non-object element throws here, and the catch returns true, ending the scan.
                JSONObject item = list.getJSONObject(i);

                if (item == null) {
                    continue;
                }

                // The null fallback keeps a missing field as null, which TextUtils.equals treats
                // as unequal to any non-null value.
                String value = item.optString(StringDecryptor.decode(new byte[]{}, 150), null);

                // The first item holding a listed value returns false at once, and later items are
                // not read.
                if (TextUtils.equals(value, NativeDecoder.decode(new byte[]{}, 35))) {
                    return false;
                }
                if (TextUtils.equals(value, StringDecryptor.decode(new byte[]{}, 41))) {
                    return false;
                }
                if (TextUtils.equals(value, NativeDecoder.decode(new byte[]{}, 30))) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            return true;
        }
    }

    public static boolean isTemplateEnabled(AdInfo3 ad) {
        boolean defaultResult = false;

        // ad is not checked, so a null ad throws here.
        TemplateInfo template = ad.getUGenoTemplate();
        if (template != null) {
            JSONObject config = template.getTemplateData();
            if (config != null) {
                // A missing key takes the false default, which makes the method return true.
                boolean val = config.optBoolean(NativeDecoder.decode(new byte[]{}, 95), false);
                if (!val) {
                    return true;
                }
            }
        }

        // Reached when there is no template, no template data, or the flag is true.
        return defaultResult;
    }
}
