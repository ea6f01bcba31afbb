// Stand-in for the ad SDK's internal ReportLog (not in the sources): only the members its callers use.
package com.bytedance.monitor.report;

public class ReportLog extends ReportRequest {
}
