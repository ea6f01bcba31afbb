// Stand-in for the ad SDK's device-info switch from its config (not in the sources): on unless the config turns it off.
package com.bytedance.sdk.openadsdk.core.device2;

public class DeviceSettings {
    private static volatile boolean enabled = true;

    public static boolean isEnabledByConfig() { return enabled; }
    public static void setEnabledByConfig(boolean v) { enabled = v; }
}
