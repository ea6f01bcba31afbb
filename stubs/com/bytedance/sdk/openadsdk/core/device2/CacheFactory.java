package com.bytedance.sdk.openadsdk.core.device2;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an internal class of the ad SDK (its code is not in the sources): hands out one KeyValueStore per
 * name (getStore, getCache and create are the same lookup) and the video cache, which holds nothing here (the SDK's
 * video cache is not there). Only the members that the SDK pieces here use.
 */
public class CacheFactory {
    private static final Map<String, KeyValueStore> STORES = new ConcurrentHashMap<>();
    private static final Map<String, Get> VIDEO_CACHES = new ConcurrentHashMap<>();

    public static KeyValueStore getCache(String p0) { return getStore(p0); }
    public static KeyValueStore getStore(String p0) { return STORES.computeIfAbsent(String.valueOf(p0), n -> new KeyValueStore()); }
    public static KeyValueStore create(String p0) { return getStore(p0); }
    public static CacheFactory.Get get(String p0) { return VIDEO_CACHES.computeIfAbsent(String.valueOf(p0), n -> new Get()); }

    public static class Get {
        public void flush() {}
        /** Bytes of the video held in the cache: none, nothing is cached by the stand-in. */
        public long getCachedSize(VideoModel p0) { return 0L; }
    }
}
