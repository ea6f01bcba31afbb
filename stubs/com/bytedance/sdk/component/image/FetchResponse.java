// Stand-in for the ad SDK's internal FetchResponse (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import java.util.Map;

public class FetchResponse {
    public int getCode() { return 0; }
    public String getMessage() { return null; }
    public Map<String, String> getHeaders() { return null; }
    public Object getExtraInfo() { return null; }
    public Object getBody() { return null; }
}
