// Stand-in for the ad SDK's internal ReportInfo (not in the sources): only the members its callers use.
package com.bytedance.vf.core.log;

import android.content.Context;
import com.bytedance.vf.core.InitConfig2;
import java.util.Map;

public class ReportInfo {
    public ReportInfo() {}
    public ReportInfo(Context context, InitConfig2 initConfig2) {}
    public InitConfig2 getConfig() { return null; }
    public Map<String, Object> getHeader() { return null; }
    public Map<String, Object> getParams() { return null; }
    public String getCategory() { return null; }
    public Map<String, Object> getConfigMap() { return null; }
    public String getAppKey() { return null; }
}
