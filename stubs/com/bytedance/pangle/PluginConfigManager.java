// Stand-in for the ad SDK's internal PluginConfigManager (not in the sources): only the members its callers use.
// The app sets no plug-in configs and no decode callback.
package com.bytedance.pangle;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class PluginConfigManager {
    private static final PluginConfigManager INSTANCE = new PluginConfigManager();
    private final Map<String, JSONObject> pluginConfigs = new HashMap<>();
    private ZeusPluginDecodeCallback decodeCallback;

    public static PluginConfigManager getInstance() { return INSTANCE; }
    public Map<String, JSONObject> getPluginConfigMap() { return pluginConfigs; }
    public ZeusPluginDecodeCallback getDecodeCallback() { return decodeCallback; }
}
