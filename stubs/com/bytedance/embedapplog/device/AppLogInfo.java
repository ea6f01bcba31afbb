// Stand-in for the ad SDK's internal AppLogInfo (not in the sources): only the members its callers use.
package com.bytedance.embedapplog.device;

public class AppLogInfo {
    public String id;
    public boolean limited;
    public long versionCode;
    public AppLogInfo() {}
    public AppLogInfo(String string, boolean b, int i) {}
}
