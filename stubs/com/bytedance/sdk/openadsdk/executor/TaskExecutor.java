// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.executor;

public class TaskExecutor {
    public static void execute(com.bytedance.sdk.component.threads.NamedRunnable a0) {}
    public static void execute(Runnable a0) {}
}
