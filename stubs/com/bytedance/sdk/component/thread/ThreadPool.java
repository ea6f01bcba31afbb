// Stand-in for the ad SDK's internal ThreadPool (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.thread;

import com.bytedance.sdk.component.threads.NamedRunnable;

public class ThreadPool {
    public static void execute(NamedRunnable namedRunnable) {}
    public static Object getExecutor() { return null; }
    public static void submit(NamedRunnable namedRunnable, int i) {}
}
