// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.ei.filter.FilterBase;

public class RequestConfig extends FilterBase.RequestConfig {
    public String getType() { return null; }
    public RequestConfig.Encoder getEncoder() { return null; }
    public RequestConfig.DatabaseProvider getDatabaseProvider() { return null; }
    public Object getReportTag() { return null; }
    public CacheCodec getCacheCodec() { return null; }
    public boolean isCacheEnabled() { return false; }
    public void setEnabled(boolean b) {}
    public Object getLogConfig() { return null; }
    private CacheInfo tables;

    public void setListener(CacheInfo cacheInfo) { tables = cacheInfo; }
    public CacheInfo getCacheInfo() { return tables; }
    public com.bytedance.sdk.component.crypto.cipher.Cipher getCipher() { return null; }
    public CacheInfo getTableInfo() { return tables; }
    public RequestConfig getDispatcherHolder() { return this; }
    public com.bytedance.sdk.component.ei.manager.ContentDispatcher getDispatcher() { return null; }
    public Object getMode() { return null; }
    public CacheConfig getSimpleConfig() { return null; }
    public CacheConfig getMemoryConfig() { return null; }
    public CacheConfig getDefaultConfig() { return null; }
    public CacheConfig getSqlHelperConfig() { return null; }
    public CacheConfig getFileConfig() { return null; }
    public CacheCodec getCodec() { return null; }
    public Context getContext() { return null; }
    public String getId() { return null; }
    public boolean isLimited() { return false; }
    public Object getCallback() { return null; }

    public interface DatabaseProvider {
        SQLiteDatabase getDatabase(Context context);
    }

    public interface Encoder {
        String encode(String string);
    }
}
