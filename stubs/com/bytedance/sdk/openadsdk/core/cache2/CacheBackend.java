package com.bytedance.sdk.openadsdk.core.cache2;

import java.util.List;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class CacheBackend {
    public CacheBackend() {}
    public CacheBackend(int p0) {}
    public void release() {}
    public void put(String p0, Object p1, boolean p2, long p3) {}
    public CacheBackend.CacheEntry get(String p0, List<String> p1) { return null; }
    public void markShown(String p0, Object p1) {}
    public void removeKey(String p0) {}
    public void markUnused(String p0) {}
    public CacheBackend.CacheEntry get(String p0, boolean p1, long p2) { return null; }
    public void remove(String p0) {}
    public void removeByTag(String p0, String p1) {}
    public void setFlag(String p0, String p1, boolean p2) {}
    public void clear() {}

    public static class CacheEntry {
        public String adKey;
        public String content;
        public String data;
        public Boolean duration;
        public long expireTime;
        public String tag;
        public long timestamp;
        public Boolean type;
        public Boolean value;
        public CacheEntry() {}
        public CacheEntry(String p0, Object p1, Object p2, Object p3) {}
    }

    public static class CacheQuery {
        public int getMaxCount() { return 0; }
        public String getTag() { return null; }
        public boolean isAll() { return false; }
        public int getType() { return 0; }
        public int getLimit() { return 0; }
        public int getSortMode() { return 0; }
        public boolean isAllowExpired() { return false; }
    }
}
