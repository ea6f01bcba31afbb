// Stand-in for an ad SDK internal not in the sources: the battery state the SDK reports.
package com.bytedance.sdk.openadsdk.device.battery;

public class BatteryMonitor {
    public static void updateChargeType(android.content.Context p0) {}
    public static void updateBatteryPercent(android.content.Context p0) {}
    public static void onPowerConnectionChanged(boolean p0) {}
}
