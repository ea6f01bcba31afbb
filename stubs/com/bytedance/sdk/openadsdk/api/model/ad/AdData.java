// Stand-in for an ad SDK internal not in the sources: the raw material JSON of one ad.
package com.bytedance.sdk.openadsdk.api.model.ad;

public class AdData {
    private String jsonString;
    public String getJsonString() { return jsonString; }
    private int retryCount;
    public int getRetryCount() { return retryCount; }
    private String id;
    public String getId() { return id; }
    private java.lang.String message;
    public java.lang.String getMessage() { return message; }
}
