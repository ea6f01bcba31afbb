// Stand-in for the ad SDK's internal CacheConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.service.codec;

public class CacheConfig extends com.bytedance.sdk.component.settings.cache.CacheConfig {
}
