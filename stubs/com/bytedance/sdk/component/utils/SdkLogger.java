// Stand-in for the ad SDK's internal SdkLogger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class SdkLogger {
    public static void error(String string, String string2) {}
    public static void debug(String string, String string2) {}
}
