// Stand-in for an ad SDK internal not in the sources: a parsed ad response body.
package com.bytedance.sdk.openadsdk.core.request;

public class AdRequestBody {
    public void setBodyLength(int p0) {}
    public void setBytesBody(byte[] p0) {}
    public void setHeaders(java.util.Map<String, String> p0) {}
    public void setJsonBody(org.json.JSONObject p0) {}
}
