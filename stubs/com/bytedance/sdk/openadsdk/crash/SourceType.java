// Stand-in for an ad SDK internal not in the sources: the host's app-log source.
package com.bytedance.sdk.openadsdk.crash;

public class SourceType {
    private String type;
    public String getType() { return type; }
    private com.bytedance.embedapplog.device.AppLogInfo source;
    public com.bytedance.embedapplog.device.AppLogInfo getSource() { return source; }
}
