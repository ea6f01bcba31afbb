// Stand-in for the ad SDK's internal ResponseDetail (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.core;

import com.bytedance.sdk.component.eventlog.core.settings.LogSettings;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import java.util.List;
import org.json.JSONObject;

public interface ResponseDetail {
    boolean isLogEnabled();
    LogSettings createSettings();
    boolean isAdsEnabled();
    int getReportVersion();
    long getTimeout();
    int getMaxCount();
    JSONObject getExtraInfo();
    JSONObject encryptJson(JSONObject jsonObject);
    byte[] encryptPayload(JSONObject jsonObject, int i);
    byte[] compressPayload(JSONObject jsonObject, int i);
    String getSdkToken();
    String getAppVersion();
    String getAppId();
    JSONObject buildRequestJson(List<CacheItem> list, boolean b);
}
