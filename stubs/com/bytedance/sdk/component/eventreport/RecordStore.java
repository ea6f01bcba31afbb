// Stand-in for the ad SDK's internal RecordStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventreport;

import java.util.List;

public interface RecordStore {
    void delete(CacheRecord cacheRecord);
    void insert(CacheRecord cacheRecord);
    void update(CacheRecord cacheRecord);
    List<CacheRecord> queryAll();
}
