// Stand-in for the ad SDK's error-log report switch (its setting is not in the sources): off unless set.
package com.bytedance.sdk.openadsdk.core.errorlog;

public class ReportSwitch {
    private static volatile boolean enabled;

    public static boolean isEnabled() { return enabled; }
}
