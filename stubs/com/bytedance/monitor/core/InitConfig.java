// Stand-in for the ad SDK's internal InitConfig (not in the sources): only the members its callers use.
package com.bytedance.monitor.core;

import java.util.List;
import java.util.Map;

public class InitConfig extends com.bytedance.vf.core.InitConfig2 {
    public Map<String, Object> getDeviceInfo() { return null; }
    public String getUserId() { return null; }
    public String getSessionId() { return null; }
    public String getAppName() { return null; }
    public List<String> getWhitelist() { return null; }
    public Map<String, Integer> getIntParams() { return null; }
    public Map<String, Object> getReportParams() { return null; }
}
