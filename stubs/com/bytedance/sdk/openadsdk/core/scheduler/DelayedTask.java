// Stand-in for an ad SDK internal not in the sources: a named background task with a priority; runs the
package com.bytedance.sdk.openadsdk.core.scheduler;

// work on its own thread, and the fallback instead if the thread cannot be started.
public class DelayedTask {
    private final String name;
    private int priority;
    private Runnable fallback;

    public DelayedTask(String name) { this.name = name; }

    public DelayedTask setPriority(int priority) { this.priority = priority; return this; }
    public DelayedTask setFallback(Runnable fallback) { this.fallback = fallback; return this; }

    public void execute(Runnable work) {
        if (work == null) return;
        try {
            Thread t = new Thread(work, name == null ? "DelayedTask" : name);
            t.start();
        } catch (Throwable e) {
            if (fallback != null) fallback.run();
        }
    }
}
