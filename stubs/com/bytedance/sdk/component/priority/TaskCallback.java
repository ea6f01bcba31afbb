// Stand-in for the ad SDK's internal TaskCallback (not in the sources): told when a prioritised task changes state.
package com.bytedance.sdk.component.priority;

public interface TaskCallback {
    void onStateChanged(PriorityRunnable runnable, boolean dequeued);
}
