// Stand-in for the ad SDK's internal CacheOperator (not in the sources): only the members its callers use.
// One operator per request config; it loads nothing (no network): loadWithParams/requestLoad do no work.
package com.bytedance.sdk.component.event.manager.operator;

import com.bytedance.sdk.component.event.api.RequestConfig;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.json.JSONObject;

public class CacheOperator {
    private static final Map<Object, CacheOperator> OPERATORS = new WeakHashMap<>();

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

    public static CacheOperator get(RequestConfig requestConfig) { return forConfig(requestConfig); }
    public void loadWithParams(String string, List<String> list, boolean b, Map<String,String> map, JSONObject jsonObject) {}
    public void requestLoad(String string) {}
    public static CacheOperator get(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return forConfig(requestConfig); }
}
