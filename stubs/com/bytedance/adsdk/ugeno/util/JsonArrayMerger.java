// Stand-in for the ad SDK's internal JsonArrayMerger (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import org.json.JSONArray;

public class JsonArrayMerger {
    public static void merge(JSONArray jsonArray, JSONArray jsonArray2) {}
}
