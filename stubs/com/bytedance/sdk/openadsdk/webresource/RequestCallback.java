// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.webresource;

public interface RequestCallback {
    default java.util.concurrent.atomic.AtomicInteger getCounter() { return null; }
    default java.util.HashMap<String, java.util.HashMap<String, byte[]>> getCache() { return null; }
    default void post(Runnable runnable) { }
    default java.util.concurrent.atomic.AtomicInteger getPageIndex() { return null; }
    @SuppressWarnings("rawtypes")
    default java.util.HashMap getResourceMap() { return null; }
    default java.util.concurrent.atomic.AtomicInteger getActiveCount() { return null; }
}
