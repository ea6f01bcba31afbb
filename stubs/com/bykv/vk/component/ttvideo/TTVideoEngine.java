// Stand-in for the ad SDK's internal TTVideoEngine (not in the sources): only the members its callers use.
package com.bykv.vk.component.ttvideo;

public class TTVideoEngine {
    public static void addTask(PreloaderURLItem preloaderURLItem) {}
    public static DataLoaderHelper.DataLoaderCacheInfo getCacheInfoByFilePath(Object object, Object object2) { return null; }
}
