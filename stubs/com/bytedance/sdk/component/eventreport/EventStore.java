// Stand-in for the ad SDK's internal EventStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventreport;

import java.util.List;

public class EventStore {
    public List<CacheRecord> loadRecords() { return null; }
    public void delete(CacheRecord cacheRecord) {}
    public void insert(CacheRecord cacheRecord) {}
    public void update(CacheRecord cacheRecord) {}
}
