// Stand-in for the ad SDK's internal ReportInfoProvider (not in the sources): only the members its callers use.
package com.bytedance.sdk.core;

import com.bytedance.vf.core.CollectorType;
import java.util.Map;

public class ReportInfoProvider {
    public Map getReportInfo(CollectorType collectorType) { return null; }
}
