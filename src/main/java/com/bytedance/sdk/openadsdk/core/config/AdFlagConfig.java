/*
 * Reads a flag from a JSON root and writes it back. Static helpers answer two questions about an
 * ad: what its effective flag is, and whether the first number in a separated value from its video
 * model is larger than the second.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFlagConfig {
    private int flag = 0;

    public AdFlagConfig(JSONObject root) {
        if (root == null) {
            return;
        }

        // A missing key gives 0.
        flag = root.optInt(NativeDecoder.decodeString(new byte[]{}, 255), 0);
    }

    private static AdFlagConfig getConfig(AdInfo3 info) {
        return info == null ? null : info.getAdStyle();
    }

    public void toJson(JSONObject root) {
        try {
            root.put(StringDecryptor.decryptString(new byte[]{}, 169), flag);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    public static int getFlag(AdInfo3 info) {
        AdFlagConfig config = getConfig(info);
        if (config == null) return 0;

        // Values outside 0..1 give 0, so a stored 5 returns 0 before the SDK context is checked.
        if (config.flag < 0 || config.flag > 1) {
            return 0;
        }

        // With empty extra data and an ad for which isModeThreeWithLabel is false, 1 is returned
        // even when the stored flag is 0.
        if (TextUtils.isEmpty(SdkContext.getInstance().getExtraData())
                && !AdStyleConfig.isModeThreeWithLabel(info) ) {
            return 1;
        } else {
            return config.flag;
        }
    }

    // Returns 1 when the first of the two separated numbers is greater than the second, else 0.
    public static int compareSplitValues(AdInfo3 info, int mode) {
        com.bykv.vk.openvk.component.video.api.model.VideoModel videoInfo = AdVideoInfo.buildVideoInfo(info, mode);
        String value = videoInfo != null ? videoInfo.getResolution() : null;
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            // split treats the decoded separator as a regular expression. For parts "1280" and
            // "720" the result is 1. For "720" and "1280" it is 0, and a non-numeric part also
            // gives 0 because its NumberFormatException is caught.
            String[] parts = value.split(StringDecryptor.decryptString(new byte[]{}, 252));
            if (parts.length < 2) {
                return 0;
            }

            int first = Integer.parseInt(parts[0]);
            int second = Integer.parseInt(parts[1]);
            if (first > second) {
                return 1;
            }
        } catch (Exception e) {

        }

        return 0;
    }
}
