// Stand-in for the ad SDK's internal CacheOperator (not in the sources): only the members its callers use.
// One operator per request config; it keeps the entries put under a key until they are removed (no network).
package com.bytedance.sdk.component.cache.core.eventreport;

import com.bytedance.sdk.component.cache.api.RequestConfig;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class CacheOperator {
    private static final Map<Object, CacheOperator> OPERATORS = new WeakHashMap<>();
    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    private static CacheOperator forConfig(Object config) {
        if (config == null) return null;
        synchronized (OPERATORS) {
            CacheOperator op = OPERATORS.get(config);
            if (op == null) {
                op = new CacheOperator();
                OPERATORS.put(config, op);
            }
            return op;
        }
    }

    public static CacheOperator getInstance(RequestConfig requestConfig) { return forConfig(requestConfig); }
    public void remove(String string) { if (string != null) entries.remove(string); }
    public void put(String string, ArrayList arrayList, boolean b, Object object, JSONObject jsonObject) {
        if (string != null) entries.put(string, new Object[]{arrayList, b, object, jsonObject});
    }
    public static CacheOperator getInstance(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) {
        return forConfig(requestConfig);
    }
}
