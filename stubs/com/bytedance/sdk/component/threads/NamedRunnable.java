// Stand-in for the ad SDK's internal NamedRunnable (not in the sources): a task with a name and a thread priority.
package com.bytedance.sdk.component.threads;

public abstract class NamedRunnable implements Runnable {
    private final String name;
    private final int priority;

    public NamedRunnable(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public NamedRunnable(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public NamedRunnable(String name, String detail) {
        this(detail == null ? name : name + "-" + detail);
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
