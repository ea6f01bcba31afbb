// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import android.content.Context;
import android.os.Looper;
import com.bytedance.sdk.component.track.api.net.HttpClient;
import com.bytedance.sdk.component.tracker.api.ResponseDetail;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class CacheCodec {
    public boolean isTraceEnabled() { return false; }
    public Object getDetails() { return null; }
    public Object getReportInfo() { return null; }
    public Object getBatchConfig() { return null; }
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
}
