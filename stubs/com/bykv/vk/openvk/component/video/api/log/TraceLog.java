// Stand-in for the ad SDK's internal TraceLog (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.log;

public class TraceLog {
    public static void log(String string, String string2, int i, String string3, long l) {}
    public static void log(String string, String string2, int i, String string3, int i2, String string4, int i3, String string5, int i4, String string6, int i5) {}
    public static void log(String string, String string2, int i, String string3, Object object) {}
    public static void log(String string, String string2, Object object, String string3, Object object2, String string4, Object object3, String string5, Object object4, String string6, Object object5) {}
    public static void log(String string, String string2, Object object) {}
    public static void log(String string, String string2, long l, String string3, Object object, String string4, int i) {}
}
