/*
 * In debug logging mode only, appends the SDK channel id to a label for each configured tracking
 * URL that the label contains. Outside debug mode, or for an empty label, the label is returned
 * unchanged.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo2;

import app.common.text.StringDecryptor;

public class RewardTextHelper {

    public static String appendTags(String label) {
        if (!Logger2.isDebug()) return label;
        if (TextUtils.isEmpty(label)) return label;
        TrackingInfo2 tracking = new TrackingInfo2(AdSdkManager.getInstance().getConfig());
        StringBuilder builder = new StringBuilder(label);
        // Each matching URL appends again, so a label matching two URLs gets the channel id twice.
        // Later checks see the already-extended text.
        for (String url : tracking.getUrls()) {
            if (builder.toString().contains(url)) {
                // The separator placed before the channel id depends on whether the text already
                // contains a given marker.
                if (builder.toString().contains(StringDecryptor.decryptString(new byte[]{}, 246))) {
                    builder.append(StringDecryptor.decryptString(new byte[]{}, 188));
                    builder.append(tracking.getChannelId());
                } else {
                    builder.append(NativeDecoder.decodeString(new byte[]{117}, 61));
                    builder.append(tracking.getChannelId());
                }
            }
        }
        return builder.toString();
    }
}
