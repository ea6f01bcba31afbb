// Stand-in for an ad SDK internal not in the sources: the plug-in service interface (AutoService hands out its
// implementation, PitayaPlugin, declared in META-INF/services); every method a no-op by default.
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.util.SparseArray;

import java.util.function.Function;

public interface PluginService {
    default void onEvent(String p0, com.bytedance.sdk.component.ei.response.CachedResponse p1) {}
    default boolean isReady() { return false; }
    default void prepare() {}
    default void sendEvent(String p0, org.json.JSONObject p1, Function<SparseArray<Object>, Object> p2) {}
    default void init(android.content.Context p0, Function<SparseArray<Object>, Object> p1) {}
    default void requestWithKey(String p0, Function<SparseArray<Object>, Object> p1) {}
    default void registerListener(String p0, com.bytedance.sdk.component.cache.item.CacheItem p1) {}
    default boolean isSupported() { return false; }
}
