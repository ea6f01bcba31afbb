package com.bytedance.sdk.openadsdk.core.fc.bridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ReportHelper {
    public static boolean containsMarker(String url) { return false; }

    public static class ReportTask implements Runnable {
        public static ReportTask create(AdRequest adRequest, boolean isMediaEvent) { return new ReportTask(); }
        @Override
        public void run() {}
    }
}
