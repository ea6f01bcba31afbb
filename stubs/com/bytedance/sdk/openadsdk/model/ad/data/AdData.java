// Stand-in for an ad SDK internal not in the sources: an ad response entry (value and payload).
package com.bytedance.sdk.openadsdk.model.ad.data;

public class AdData {
    private String value;
    public String getValue() { return value; }
    private String payload;
    public String getPayload() { return payload; }
}
