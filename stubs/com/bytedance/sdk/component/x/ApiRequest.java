// Stand-in for the ad SDK's internal ApiRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class ApiRequest {
    public boolean shouldReturnHeaders() { return false; }
    public String getUrl() { return null; }
}
