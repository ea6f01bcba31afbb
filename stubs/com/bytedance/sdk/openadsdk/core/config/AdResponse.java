// Stand-in for an ad SDK internal not in the sources: an ad response (its ads).
package com.bytedance.sdk.openadsdk.core.config;

public class AdResponse {
    private java.util.List<AdInfo3> ads;
    public java.util.List<AdInfo3> getAds() { return ads; }
    /** The response's first ad, if any. */
    public AdInfo3 getAdInfo() { return ads == null || ads.isEmpty() ? null : ads.get(0); }
    private org.json.JSONObject rawData;
    /** The response's JSON as received. */
    public org.json.JSONObject getRawData() { return rawData; }
}
