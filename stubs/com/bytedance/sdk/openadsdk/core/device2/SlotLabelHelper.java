// Stand-in for an ad SDK internal not in the sources: the label of an ad slot in reports.
package com.bytedance.sdk.openadsdk.core.device2;

public class SlotLabelHelper {
    public static String buildLabel(String p0, long p1, int p2, String p3) { return null; }
    public static void record(int p0, int p1) {}
}
