// Stand-in for the ad SDK's internal DataLoaderHelper (not in the sources): only the members its callers use.
package com.bykv.vk.component.ttvideo;

public class DataLoaderHelper {

    public static class DataLoaderCacheInfo {
        public long mCacheSizeFromZero;
        public long mMediaSize;
    }
}
