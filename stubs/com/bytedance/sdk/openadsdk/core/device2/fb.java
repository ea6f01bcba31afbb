// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.device2;

import java.util.HashMap;
import java.util.Map;

public class fb<T> {
    private final Map<String, Object> values = new HashMap<>();

    public fb<T> vf(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
