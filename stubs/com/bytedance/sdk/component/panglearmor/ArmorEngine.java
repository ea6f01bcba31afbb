// Stand-in for the ad SDK's internal ArmorEngine (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

import android.view.MotionEvent;

public class ArmorEngine {
    public static String getVersion() { return null; }
    public static String collectInfo() { return null; }
    public static void onTouchEvent(MotionEvent motionEvent) {}
    public static String getDigest(String string, long l, int i, boolean b) { return null; }
    public static void record(long l, int i) {}
    public static String getSystemProperty(String string, String string2) { return null; }
    public static Object getConfig() { return null; }
    public static void init(Object object) {}
}
