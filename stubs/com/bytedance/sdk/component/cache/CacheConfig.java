// Stand-in for the ad SDK's internal image-cache settings contract (not in the sources): the members that
// DiskCacheConfig implements.
package com.bytedance.sdk.component.cache;

import java.io.File;

public interface CacheConfig {
    File getDirectory();

    int getMaxCount();

    boolean isMemoryEnabled();

    boolean isDiskEnabled();

    int getMemorySize();

    boolean hasCountLimit();

    long getDiskSize();

    boolean isValid();
}
