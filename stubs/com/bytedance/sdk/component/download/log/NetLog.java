// Stand-in for the ad SDK's internal NetLog (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.download.log;

public class NetLog {
    public static void log(String string, String string2) {}
}
