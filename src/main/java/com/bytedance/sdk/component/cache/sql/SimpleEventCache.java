/*
 * Points the inherited SQL cache at the simple table from cacheStore's cache info, accepts only
 * items that NetworkReporter.isSuccess approves, and tags loaded items with storage type 0 and
 * event type 1. wrapSelection and wrapFilter only surround a clause with fixed strings.
 */
package com.bytedance.sdk.component.cache.sql;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;

import com.bytedance.sdk.component.eventlog.api.CacheInfo;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.ei.config.CacheConfig;


public class SimpleEventCache extends SqlCacheQuery {

    public SimpleEventCache(Context context, CacheConfig limits,
                            RequestConfig config) {
        super(context, limits, config);
    }

    public static String wrapSelection(String selectionClause) {
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 53)).append(selectionClause)
                .append(NativeDecoder.decode(new byte[]{}, 248)).toString();
    }

    public static String wrapFilter(String filterClause) {
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 145)).append(filterClause)
                .append(NativeDecoder.decode(new byte[]{}, 84)).toString();
    }

    @Override
    public String getTableName() {
        // Returns null as the table name when cacheStore has no cache info.
        CacheInfo metric = cacheStore.getCacheInfo();
        if (metric != null) {
            return metric.getSimpleTableName();
        }
        return null;
    }

    @Override
    public boolean accepts(CacheItem event) {
        return NetworkReporter.isSuccess(event);
    }

    @Override
    public byte getStorageType() {
        return 0;
    }

    @Override
    public byte getEventType() {
        return 1;
    }
}
