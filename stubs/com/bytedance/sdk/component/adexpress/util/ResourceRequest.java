// Stand-in for the ad SDK's internal ResourceRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class ResourceRequest {

    public static class Info {
        public String getType() { return null; }
    }
}
