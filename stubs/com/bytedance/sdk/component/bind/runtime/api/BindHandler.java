// Stand-in for the ad SDK's internal BindHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.bind.runtime.api;

import com.bytedance.sdk.component.bind.runtime.ConfigEntry;
import java.util.Map;

public interface BindHandler {
    boolean handle(Map<String, Object> map, Map<String, Object> map2, ConfigEntry configEntry);
}
