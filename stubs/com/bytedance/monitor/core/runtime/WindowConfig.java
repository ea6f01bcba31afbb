// Stand-in for the ad SDK's internal WindowConfig (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.runtime;

public class WindowConfig {
    public static void setWindow(long l) {}
}
