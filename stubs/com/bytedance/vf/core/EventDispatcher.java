// Stand-in for the ad SDK's internal EventDispatcher (not in the sources): only the members its callers use.
package com.bytedance.vf.core;

import com.bytedance.sdk.core.ReportInfoProvider;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
    public List<ReportInfoProvider> getReportInfoProviders(CollectorType collectorType) { return null; }
    public Map<? extends String,? extends String> getCustomData() { return null; }
    public ReportEvent getReportEvent() { return null; }
    public List<Object> getListeners() { return null; }
    public void reportEvent(ReportEvent reportEvent) {}
    public void reportParams(Map<? extends String,? extends String> map) {}
    public List<Object> getLocalStore() { return java.util.Collections.emptyList(); }
}
