// Stand-in for an ad SDK internal not in the sources: process facts.
package com.bytedance.sdk.openadsdk.process;

public class ProcessUtils {
    private static volatile String processName;
    public static String getProcessName() { return processName; }
}
