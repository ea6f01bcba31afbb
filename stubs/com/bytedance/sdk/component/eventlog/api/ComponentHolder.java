// Stand-in for the ad SDK's internal ComponentHolder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface ComponentHolder {
    CacheCodec getSettings();
    RequestConfig getAdapter();
    TaskManager getLoader();
    void onLoad();
    void onStop();
    void loadItem(CacheItem cacheItem);
    void setListener(CacheInfo cacheInfo);
    void setEnabled(boolean b);
    void loadWithParams(String string, List<String> list, boolean b, Map<String, String> map, JSONObject jsonObject);
    void requestLoad(String string);
    default CacheCodec getCodec() { return getSettings(); }
    default TaskManager getTaskManager() { return getLoader(); }
    default RequestConfig getRequestConfig() { return getAdapter(); }
}
