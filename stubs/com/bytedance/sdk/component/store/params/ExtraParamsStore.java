// Stand-in for the ad SDK's internal ExtraParamsStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.store.params;

public class ExtraParamsStore {
    private static final ExtraParamsStore INSTANCE = new ExtraParamsStore();
    public static ExtraParamsStore getInstance() { return INSTANCE; }
    private final java.util.Map<String, java.util.Map<String, Object>> params = new java.util.concurrent.ConcurrentHashMap<>();
    public java.util.Map<String, Object> getParams(String key) {
        java.util.Map<String, Object> value = key == null ? null : params.get(key);
        return value != null ? value : new java.util.HashMap<>();
    }
}
