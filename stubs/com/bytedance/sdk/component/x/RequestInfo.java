// Stand-in for the ad SDK's internal RequestInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class RequestInfo {
    public String getSource() { return null; }
    public Object getOption() { return null; }
    public Object getExtra() { return null; }
    public Object getMode() { return null; }
    public Object getFormat() { return null; }
}
