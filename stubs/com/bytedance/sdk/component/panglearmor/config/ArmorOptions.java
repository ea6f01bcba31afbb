// Stand-in for the ad SDK's internal ArmorOptions (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.config;

public class ArmorOptions {
    public void setListener(Object reportListener) {}
    public Object build() { return null; }

    public static class ReportListener {
    }
}
