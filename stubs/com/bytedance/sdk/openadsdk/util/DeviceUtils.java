// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.util;

public class DeviceUtils {
    private static java.lang.String brand;
    public static java.lang.String getBrand() { return brand; }
}
