// Stand-in for the ad SDK's report-info store (not in the sources): the last report info saved, or null.
package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.config.ReportInfo;

public class ReportInfoLoader {
    private static volatile ReportInfo saved;

    public static ReportInfo load() { return saved; }
    public static void save(ReportInfo info) { saved = info; }
}
