// Stand-in for the ad SDK's internal TemplateMerger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import org.json.JSONObject;

public class TemplateMerger {
    public static JSONObject mergeJson(JSONObject jsonObject, JSONObject jsonObject2) { return null; }
}
