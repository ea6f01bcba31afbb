// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class CacheCodec {
    public String decrypt(String string) { return null; }
}
