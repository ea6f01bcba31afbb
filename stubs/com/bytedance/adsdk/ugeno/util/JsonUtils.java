// Stand-in for the ad SDK's internal JsonUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import org.json.JSONObject;

public class JsonUtils {
    public static void applyParent(JSONObject jsonObject, JSONObject jsonObject2) {}
}
