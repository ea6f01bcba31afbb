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
    public static boolean isDialogEnabled(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
    public static String getNextCodeId(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return ""; }
    public static String getPosition(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return ""; }
    public static String getSettingsKey(int scene) { return ""; }
    public static boolean isFeatureEnabled(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
    public static java.util.List<RewardTemplateItem> getTemplateItems(AdInfo3 a0) { return new java.util.ArrayList<>(); }
}
