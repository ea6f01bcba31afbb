// Stand-in for an ad SDK internal not in the sources: a parameter map whose put/add chain.
package com.bytedance.sdk.openadsdk.core.device2;

import java.util.HashMap;
import java.util.Map;

public class ParamMap<V> extends HashMap<String, Object> {
    public ParamMap<V> add(String key, Object value) { super.put(key, value); return this; }
    @Override
    public ParamMap<V> put(String key, Object value) { super.put(key, value); return this; }
    public ParamMap<V> addAll(Map<String, Object> values) { if (values != null) super.putAll(values); return this; }
}
