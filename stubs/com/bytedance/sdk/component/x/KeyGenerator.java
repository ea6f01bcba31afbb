// Stand-in for the ad SDK's internal KeyGenerator (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class KeyGenerator {
    public String getSourceKey(RequestInfo requestInfo) { return null; }
    public String getFullKey(RequestInfo requestInfo) { return null; }
}
