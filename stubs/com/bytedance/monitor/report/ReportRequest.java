// Stand-in for the ad SDK's internal ReportRequest (not in the sources): only the members its callers use.
package com.bytedance.monitor.report;

public class ReportRequest {
}
