package com.bytedance.sdk.openadsdk.core.cache2;

import java.util.List;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface CacheOperator {
    int GLOBAL = 1;
    int SCOPED = 2;
    int TIMESTAMP = 3;
    int WEIGHT = 4;
    public default void resetState(String p0) {}
    public default void saveEntry(String p0, CacheBackend.CacheEntry p1, boolean p2, long p3, CacheBackend.CacheQuery p4) {}
    public default CacheBackend.CacheEntry getEntry(String p0, CacheBackend.CacheQuery p1, long p2) { return null; }
    public default CacheBackend.CacheEntry getEntryExcluding(String p0, CacheBackend.CacheQuery p1, long p2, List<String> p3) { return null; }
    public default void removeEntry(String p0) {}
    public default void removeAllOfType(CacheBackend.CacheQuery p0) {}
    public default void removeExpiredEntries(String p0, CacheBackend.CacheQuery p1) {}
    public default void removeEntryByKeys(String p0, String p1) {}
    public default void updateFlag(String p0, String p1, boolean p2) {}
    public default void markUnused(String p0) {}
    public default void put(String p0, CacheBackend.CacheEntry p1, boolean p2, long p3, CacheBackend.CacheQuery p4) {}
    public default CacheBackend.CacheEntry get(String p0, CacheBackend.CacheQuery p1, long p2) { return null; }
    public default CacheBackend.CacheEntry getExcluding(String p0, CacheBackend.CacheQuery p1, long p2, List<String> p3) { return null; }
    public default void remove(String p0) {}
    public default void clear(CacheBackend.CacheQuery p0) {}
    public default void removeExpired(String p0, CacheBackend.CacheQuery p1) {}
    public default void removeByTag(String p0, String p1) {}
    public default void setFlag(String p0, String p1, boolean p2) {}
}
