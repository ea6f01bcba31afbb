// Stand-in for the ad SDK's internal cipher provider service (not in the sources): gives the preference stores'
// cipher of a version, looked up through AutoService.
package com.bytedance.sdk.component.service;

import com.bytedance.sdk.component.service.codec.CacheConfig;

public interface CacheProvider {
    CacheConfig getConfig(int version);
}
