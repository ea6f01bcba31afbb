// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.config;

public class ConfigBundle {
    private AdInfo3 adInfo;
    private String rewardDesc;
    private String rewardTitle;
    public static ConfigBundle create(AdInfo3 adInfo, String rewardDesc, String rewardTitle) {
        ConfigBundle bundle = new ConfigBundle();
        bundle.adInfo = adInfo;
        bundle.rewardDesc = rewardDesc;
        bundle.rewardTitle = rewardTitle;
        return bundle;
    }
    public static Object linkedKey(java.lang.String a0) { return null; }
}
