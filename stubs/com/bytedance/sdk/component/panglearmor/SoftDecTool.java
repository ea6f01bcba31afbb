// Stand-in for the ad SDK's internal SoftDecTool (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

import android.content.SharedPreferences;

public class SoftDecTool {
    public static double acs;
    public static long act;
    public static SharedPreferences getSharedPreferences(String string) { return null; }
    public static void setBlt(boolean b) {}
    public static void ua(double d, long l) {}
}
