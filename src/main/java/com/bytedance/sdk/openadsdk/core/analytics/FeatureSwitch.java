/*
 * Decides whether a named feature or event passes sampling, using a per-name rate from the sample
 * config in the SDK settings.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.event.KeyFilter;
import com.bytedance.sdk.openadsdk.core.sampling.SamplingUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class FeatureSwitch {
    public static boolean isFeatureEnabled(String name, double defaultFlag) {
        JSONObject featureSwitches = SdkContext.getSettings().getSampleConfig();
        // A missing config or an empty name falls through to return true, so sampling applies only
        // when both are present.
        if (featureSwitches != null && !TextUtils.isEmpty(name)) {
            try {
                double flag = featureSwitches.optDouble(name, defaultFlag);
                // Rates of 1 or more and negative rates bypass sampling: 0.3 goes on to
                // SamplingUtils.isHit, while 1.0 or -1 returns true at once.
                if (flag >= 1 || flag < 0) {
                    return true;
                } else {
                    // Names in KeyFilter.excludedKeys are always enabled, whatever rate between 0
                    // and 1 is configured for them.
                    if (KeyFilter.excludedKeys.contains(name)) {
                        return true;
                    }
                    return SamplingUtils.isHit((float) flag, false);
                }
            } catch (Throwable throwable) {
                // On any error the message is logged and the switch fails open by returning true.
                Logger2.error(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 193)).append(throwable.getMessage()).toString());
                return true;
            }
        }
        return true;
    }

}
