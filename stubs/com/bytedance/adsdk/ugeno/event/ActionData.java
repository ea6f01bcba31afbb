// Stand-in for the ad SDK's internal ActionData (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

import java.util.Map;
import org.json.JSONObject;

/**
 * In this stub every getter and parse return null and setters ignore their arguments.
 */
public class ActionData {
    public ActionData.Info getInfo() { return null; }
    public static ActionData parse(JSONObject jsonObject, JSONObject jsonObject2) { return null; }
    public Object getPayload() { return null; }

    public static class Info {
        public Map<String, String> getExtras() { return null; }
        public String getWidgetId() { return null; }
        public String getName() { return null; }
        public String getType() { return null; }
        public String getCategory() { return null; }
        public Map<String, String> getParams() { return null; }
        public void setType(String string) {}
        public void setName(String string) {}
        public void setParams(Map<String,String> map) {}
    }
}
