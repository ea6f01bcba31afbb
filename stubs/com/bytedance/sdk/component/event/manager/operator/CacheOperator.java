// Stand-in for the ad SDK's internal CacheOperator (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.manager.operator;

import com.bytedance.sdk.component.event.api.RequestConfig;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CacheOperator {
    public static CacheOperator get(RequestConfig requestConfig) { return null; }
    public void loadWithParams(String string, List<String> list, boolean b, Map<String,String> map, JSONObject jsonObject) {}
    public void requestLoad(String string) {}
    public static CacheOperator get(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return null; }
}
