// Stand-in for the ad SDK's internal in-memory event table (not in the sources): a table of the chain that takes no
// events, so the SQL tables hold them.
package com.bytedance.sdk.component.eventlog.core.chain.db.sql;

import android.content.Context;
import com.bytedance.sdk.component.cache.sql.AbstractEventCache;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import java.util.List;

public class MemoryEventCache extends AbstractEventCache {
    private final RequestConfig config;

    public MemoryEventCache(Context context, CacheConfig limits, RequestConfig config) {
        super(context, config, limits);
        this.config = config;
    }

    @Override
    public RequestConfig getConfig() { return config; }

    @Override
    public String getTableName() { return "MemoryEventCache"; }

    @Override
    public boolean accepts(CacheItem event) { return false; }

    @Override
    public String delete(List<CacheItem> events) { return null; }

    @Override
    public List<CacheItem> queryEvents(int maxCount, String selection, int netmask, boolean keepOld) { return null; }

    @Override
    public List<CacheItem> getEvents(String selection, int netmask, boolean keepOld) { return null; }
}
