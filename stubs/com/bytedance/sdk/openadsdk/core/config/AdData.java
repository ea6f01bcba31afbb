// Stand-in for an ad SDK internal not in the sources: an ad request slot as the splash and web pages read it.
package com.bytedance.sdk.openadsdk.core.config;

import org.json.JSONObject;

public class AdData {
    public AdMeta getAdMeta() { return new AdMeta(); }
    /** What getAdMeta() answers; members as its callers use them. */
    public static class AdMeta {
        private long expireAt;
        public long getExpireAt() { return expireAt; }
        private String requestId;
        public String getRequestId() { return requestId; }
    }
    public RuleConfig getRuleConfig() { return new RuleConfig(); }
    /** What getRuleConfig() answers; members as its callers use them. */
    public static class RuleConfig {
        public JSONObject toJson() { return null; }
    }
    private com.bytedance.sdk.openadsdk.core.config.AdResponse adInfo;
    public com.bytedance.sdk.openadsdk.core.config.AdResponse getAdInfo() { return adInfo; }
    private com.bytedance.sdk.openadsdk.core.config.AdResponse response;
    public com.bytedance.sdk.openadsdk.core.config.AdResponse getResponse() { return response; }
}
