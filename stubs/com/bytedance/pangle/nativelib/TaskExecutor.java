// Stand-in for the ad SDK's internal TaskExecutor (not in the sources): only the members its callers use.
package com.bytedance.pangle.nativelib;

public class TaskExecutor {
    public static void execute(Runnable runnable) {}
}
