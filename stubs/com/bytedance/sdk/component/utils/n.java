// Stand-in for the ad SDK's internal n (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import org.json.JSONException;

public class n {
    public static void vf(NumberFormatException numberFormatException) {}
    public static void vf(JSONException jsonException) {}
    public static void vf(Exception exception) {}
    public static void vf(String string, String string2) {}
    public static void s(String string, String string2) {}
    public static void qv(String string, String string2) {}
}
