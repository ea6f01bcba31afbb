// Stand-in for the ad SDK's internal NetworkReporter (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.info;

public class NetworkReporter {
    public static void report(String string, String string2) {}
}
