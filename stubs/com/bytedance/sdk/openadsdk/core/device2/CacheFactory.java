package com.bytedance.sdk.openadsdk.core.device2;

import com.bykv.vk.openvk.component.video.api.model.VideoPlayModel;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class CacheFactory {
    public static KeyValueStore getCache(String p0) { return null; }
    public static KeyValueStore getStore(String p0) { return null; }
    public static KeyValueStore create(String p0) { return null; }
    public static CacheFactory.Get get(String p0) { return null; }

    public static class Get {
        public void flush() {}
        public long getCachedSize(VideoPlayModel p0) { return 0L; }
    }
}
