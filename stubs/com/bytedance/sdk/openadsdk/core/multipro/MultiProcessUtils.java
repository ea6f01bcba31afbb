// Stand-in for the ad SDK's multi-process switch (not in the sources): whether the SDK runs across processes.
package com.bytedance.sdk.openadsdk.core.multipro;

public class MultiProcessUtils {
    private static volatile boolean multiProcess;

    public static boolean isMultiProcess() { return multiProcess; }
    public static void setMultiProcess(boolean v) { multiProcess = v; }
}
