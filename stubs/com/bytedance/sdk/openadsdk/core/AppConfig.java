// Stand-in for an ad SDK internal not in the sources: the SDK's own preference store (kept in memory here).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;

public class AppConfig {
    private static final KeyValueStore STORE = new KeyValueStore();

    public static KeyValueStore getInstance() { return STORE; }
    private static Object store;
    public static Object getStore() { return store; }
    private boolean emptyViewEnabled;
    public boolean isEmptyViewEnabled() { return emptyViewEnabled; }
}
