// Stand-in for the plug-in framework's PluginStateReporter (not in the sources): a report becomes one event on the
// framework's EventDispatcher (type = the event key, card = the reported values).
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.event.EventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginStateReporter {
    public static void report(String key, int code, String pluginName, int version, long duration, String message) {
        JSONObject card = new JSONObject();
        try {
            card.put("status_code", code);
            card.put("plugin_package_name", pluginName);
            card.put("version_code", version);
            card.put("duration", duration);
            card.put("message", message);
        } catch (JSONException ignored) {
        }
        EventDispatcher.getInstance().dispatch(key, card, null, null);
    }
}
