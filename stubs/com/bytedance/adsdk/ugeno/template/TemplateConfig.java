// Stand-in for the ad SDK's internal TemplateConfig (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.template;

import org.json.JSONObject;

public class TemplateConfig {
    public TemplateConfig.ConfigEntry getEntry(String string) { return null; }

    public static class ConfigEntry {
        public Object resolve(JSONObject jsonObject) { return null; }
    }
}
