// Stand-in for the ad SDK's multi-process switch (not in the sources): whether the SDK runs across processes.
package com.bytedance.sdk.openadsdk.core.multipro;

public class MultiProcessUtils {
    private static volatile boolean multiProcess;

    public static boolean isMultiProcess() { return multiProcess; }
    public static void setMultiProcess(boolean v) { multiProcess = v; }
    /** Whether this is one of the SDK's other processes (never, while the SDK runs in one process). */
    public static boolean isRemoteProcess() { return multiProcess && !isMainProcess(); }

    private static boolean isMainProcess() {
        android.content.Context context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
        return context == null || context.getPackageName().equals(android.app.Application.getProcessName());
    }
    private static volatile String processInfo;
    public static String getProcessInfo() { return processInfo; }
}
