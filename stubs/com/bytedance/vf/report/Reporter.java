// Stand-in for the ad SDK's internal Reporter (not in the sources): only the members its callers use.
package com.bytedance.vf.report;

import com.bytedance.monitor.report.ReportRequest;

public class Reporter {
    public static void upload(ReportRequest reportRequest) {}
}
