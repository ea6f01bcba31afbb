// Stand-in for the ad SDK's internal MapCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.codec;

import com.bytedance.sdk.component.settings.cache.CacheConfig;
import java.util.Map;

public class MapCodec {
    public Map<String,Object> convert(Map<String,Object> map, CacheConfig cacheConfig, boolean b) { return null; }
}
