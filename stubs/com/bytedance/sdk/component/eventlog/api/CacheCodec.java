// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;
import android.os.Looper;
import com.bytedance.sdk.component.ei.manager.ContentDispatcher;
import com.bytedance.sdk.component.track.api.net.HttpClient;
import com.bytedance.sdk.component.tracker.api.ResponseDetail;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class CacheCodec {
    public boolean isTraceEnabled() { return false; }
    public Details getDetails() { return null; }
    public Object getReportInfo() { return null; }
    public BatchConfig getBatchConfig() { return null; }
    public int getAdapterType() { return 0; }
    public boolean isConnected() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isReady(Context context) { return false; }
    public int getSendMode() { return 0; }
    public Object getHeaderValue() { return null; }
    public void saveResult(JSONObject jsonObject, JSONObject jsonObject2) {}
    public String decrypt(String string) { return null; }
    public boolean isLogEnabled() { return false; }
    public boolean isStatsEnabled() { return false; }
    public ResponseDetail getResponseDetail() { return null; }
    public Executor getExecutor() { return null; }
    public Executor getFallbackExecutor() { return null; }
    public CacheItem buildItem(JSONObject jsonObject) { return null; }
    public Executor getSerialExecutor() { return null; }
    public void finish() {}
    public Looper getLooper() { return null; }
    public HttpClient getHttpClient() { return null; }
    public String getLogTag() { return null; }
    public String describe(Context context) { return null; }
    public boolean isEnabled(Context context) { return false; }
    public boolean isTestMode() { return false; }
    public boolean isNetworkAvailable(Context context) { return false; }
    public String decode(String string) { return null; }
    public String encode(String string) { return null; }
    public Executor getUploadExecutor() { return null; }
    public boolean isEventReportEnabled() { return false; }
    public boolean isPluginEnabled() { return false; }
    public int getLimit() { return 0; }
    public boolean isOverseas() { return false; }
    public String getName() { return null; }
    public String getDeviceToken() { return null; }
    public boolean isEncryptEnabled() { return false; }
    public ContentDispatcher getDispatcher() { return null; }
    public boolean isDebug() { return false; }
    public void reportEvent(JSONObject jsonObject, JSONObject jsonObject2) {}
    public CacheItem createItem(JSONObject jsonObject) { return null; }

    public static class BatchConfig {
        public int getBatchSize() { return 0; }
        public long getFlushDelay() { return 0; }
    }

    public static class Details {
        public String describe() { return null; }
    }
}
