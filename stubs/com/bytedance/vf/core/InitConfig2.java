// Stand-in for the ad SDK's internal InitConfig2 (not in the sources): only the members its callers use.
package com.bytedance.vf.core;

import java.util.Map;

public class InitConfig2 {
    public String getMessage() { return null; }
    public long getTime() { return 0; }
    public String getUserId() { return null; }
    public String getAppId() { return null; }
    public Map<String, Object> getCommonParams() { return null; }
    public Map<String, Object> getHeader() { return null; }
    public Map<String, String> getExtraParams() { return null; }
}
