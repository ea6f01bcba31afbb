// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.process;

public class ProcessInfo {
    private static Object processName;
    public static Object getProcessName() { return processName; }
}
