// Stand-in for the ad SDK's internal JsonParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import org.json.JSONObject;

public class JsonParser {
    public static JSONObject parseJson(String string, JSONObject jsonObject) { return null; }
}
