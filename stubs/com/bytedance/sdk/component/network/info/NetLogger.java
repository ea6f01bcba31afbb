// Stand-in for the ad SDK's internal NetLogger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.info;

public class NetLogger {
    public static void log(String string, String string2) {}
    public static boolean isDebug() { return false; }
}
