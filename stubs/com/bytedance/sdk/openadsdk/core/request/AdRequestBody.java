// Stand-in for an ad SDK internal not in the sources: a received ad response (its length, headers and body,
// as bytes or JSON).
package com.bytedance.sdk.openadsdk.core.request;

import org.json.JSONObject;

import java.util.Map;

public class AdRequestBody {
    private int bodyLength;
    private byte[] bytesBody;
    private Map<String, String> headers;
    private JSONObject jsonBody;

    public int getBodyLength() { return bodyLength; }
    public void setBodyLength(int v) { bodyLength = v; }
    public byte[] getBytesBody() { return bytesBody; }
    public void setBytesBody(byte[] v) { bytesBody = v; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> v) { headers = v; }
    public JSONObject getJsonBody() { return jsonBody; }
    public void setJsonBody(JSONObject v) { jsonBody = v; }
}
