// Stand-in for the ad SDK's internal DataFetchRepository2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.fetch.cache;

public class DataFetchRepository2 {
    private static final DataFetchRepository2 INSTANCE = new DataFetchRepository2();
    public static DataFetchRepository2 getInstance() { return INSTANCE; }
    private final java.util.Map<String, java.util.Map<String, Object>> entries = new java.util.HashMap<>();
    /** Removes and returns what is kept under the key (an empty map if nothing). */
    public synchronized java.util.Map<String, Object> take(String key) {
        java.util.Map<String, Object> entry = entries.remove(key);
        return entry == null ? new java.util.HashMap<String, Object>() : entry;
    }
}
