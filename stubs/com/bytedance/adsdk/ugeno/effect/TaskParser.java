// Stand-in for the ad SDK's internal TaskParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.effect;

import java.util.List;
import org.json.JSONObject;

public class TaskParser {
    public static float[] parseFloats(String string) { return null; }
    public static TaskConfig parseTask(JSONObject jsonObject, JSONObject jsonObject2) { return null; }
    public static List<TaskConfig> parseTasks(String string, JSONObject jsonObject) { return null; }
}
