// Stand-in for the ad SDK's internal SdkLogger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.info;

public class SdkLogger {
    public static Object Level;
    public static void log(String string, String string2) {}
}
