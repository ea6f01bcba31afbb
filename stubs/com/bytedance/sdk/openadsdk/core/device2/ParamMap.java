// Stand-in for an ad SDK internal not in the sources: a parameter map whose put/add chain.
package com.bytedance.sdk.openadsdk.core.device2;

import java.util.HashMap;

public class ParamMap<K, V> extends HashMap<String, Object> {
    public ParamMap<K, V> add(String key, Object value) { super.put(key, value); return this; }
    @Override
    public ParamMap<K, V> put(String key, Object value) { super.put(key, value); return this; }
}
