// Stand-in for the ad SDK's internal ThreadExecutor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

public class ThreadExecutor {
    public static void execute(NamedRunnable namedRunnable) {}
}
