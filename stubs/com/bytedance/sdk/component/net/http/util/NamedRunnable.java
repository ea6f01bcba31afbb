// Stand-in for the ad SDK's internal HTTP NamedRunnable (not in the sources): runs execute() on a thread named for
// the task.
package com.bytedance.sdk.component.net.http.util;

public abstract class NamedRunnable implements Runnable {
    protected final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
