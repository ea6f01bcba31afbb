// Stand-in for the ad SDK's internal DataBinder (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.binding;

import org.json.JSONObject;

public class DataBinder {
    public static String resolve(String string, JSONObject jsonObject) { return null; }
}
