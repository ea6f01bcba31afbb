// Stand-in for the ad SDK's primary state store (not in the sources): the keys it holds, whether it is on, and its
// current value, as the SDK's other processes ask for them through the settings provider.
package com.bytedance.sdk.openadsdk.core.store;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PrimaryStore {
    private static final PrimaryStore INSTANCE = new PrimaryStore();
    private final Set<String> keys = ConcurrentHashMap.newKeySet();
    private volatile boolean enabled;
    private volatile String value;

    public static PrimaryStore getInstance() { return INSTANCE; }
    public boolean contains(String key) { return key != null && keys.contains(key); }
    public void add(String key) { if (key != null) keys.add(key); }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean v) { enabled = v; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
