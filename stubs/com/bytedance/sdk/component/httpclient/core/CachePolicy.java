// Stand-in for the ad SDK's internal CachePolicy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class CachePolicy {

    public static class Builder {
        public CachePolicy.Builder noCache() { return null; }
        public Object build() { return null; }
    }
}
