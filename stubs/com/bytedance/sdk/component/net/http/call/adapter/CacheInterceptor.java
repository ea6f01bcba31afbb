// Stand-in for the ad SDK's internal CacheInterceptor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.call.adapter;

public class CacheInterceptor {
    public CacheInterceptor() {}
    public CacheInterceptor(Cache cache) {}
}
