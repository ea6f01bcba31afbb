// Stand-in for the ad SDK's internal ArmorOptions (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.config;

import android.content.Context;

public class ArmorOptions {
    public ArmorOptions() {}
    public ArmorOptions(Context context, int i, String string) {}
    public void setListener(Object reportListener) {}
    public Object build() { return null; }
    public ArmorOptions setEnabled(boolean b) { return null; }

    public static class ReportListener {
    }
}
