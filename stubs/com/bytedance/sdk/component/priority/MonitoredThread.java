// Stand-in for the ad SDK's internal MonitoredThread (not in the sources): a thread that runs the given thread's
// work under that thread's name, so the pool can watch it.
package com.bytedance.sdk.component.priority;

public class MonitoredThread extends Thread {
    public MonitoredThread(Thread thread) {
        super(thread, thread.getName());
    }
}
