// Stand-in for an ad SDK internal not in the sources: an ad to render with the response it came in.
package com.bytedance.sdk.openadsdk.core.config;

public class AdWrapper {
    private AdResponse response;
    private AdInfo3 adInfo;
    private Object extra;
    public AdWrapper() {}
    public AdWrapper(AdResponse response, AdInfo3 adInfo, Object extra) { this.response = response; this.adInfo = adInfo; this.extra = extra; }
    public AdResponse getResponse() { return response; }
    public AdInfo3 getAdInfo() { return adInfo; }
    /** The ad's meta (the ad itself). */
    public AdInfo3 getAdMeta() { return adInfo; }
    private RuleConfig ruleConfig = new RuleConfig();
    public RuleConfig getRuleConfig() { return ruleConfig; }
    /** The splash show rule of the ad. */
    public static class RuleConfig {
        public org.json.JSONObject toJson() { return new org.json.JSONObject(); }
    }
}
