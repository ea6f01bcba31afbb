// Stand-in for the ad SDK's internal CacheOperations (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.sql;

public interface CacheOperations {
}
