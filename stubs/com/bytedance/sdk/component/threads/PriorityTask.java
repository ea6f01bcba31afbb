// Stand-in for the ad SDK's internal PriorityTask (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

public class PriorityTask {
    public PriorityTask() {}
    public PriorityTask(Object cleanTask, int i, int i2) {}
    public void run() {}
    public String getName() { return null; }

    public static class CleanTask {
    }
}
