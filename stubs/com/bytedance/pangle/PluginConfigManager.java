// Stand-in for the ad SDK's internal PluginConfigManager (not in the sources): only the members its callers use.
package com.bytedance.pangle;

import java.util.Map;
import org.json.JSONObject;

public class PluginConfigManager {
    public static PluginConfigManager getInstance() { return null; }
    public Map<String, JSONObject> getPluginConfigMap() { return null; }
}
