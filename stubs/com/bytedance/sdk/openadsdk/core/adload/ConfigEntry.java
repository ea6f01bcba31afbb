// Stand-in for an ad SDK internal not in the sources: checks a loaded ad against its slot request.
package com.bytedance.sdk.openadsdk.core.adload;

public class ConfigEntry {
    public static boolean isValid(com.bytedance.sdk.openadsdk.ad.slot.model.AdData data, com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo, boolean rewarded) {
        return data != null && adInfo != null;
    }
}
