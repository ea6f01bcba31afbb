// Stand-in for the ad SDK's internal CacheOperator (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.core.eventreport;

import com.bytedance.sdk.component.cache.api.RequestConfig;
import java.util.ArrayList;
import org.json.JSONObject;

public class CacheOperator {
    public static CacheOperator getInstance(RequestConfig requestConfig) { return null; }
    public void remove(String string) {}
    public void put(String string, ArrayList arrayList, boolean b, Object object, JSONObject jsonObject) {}
    public static CacheOperator getInstance(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return null; }
}
