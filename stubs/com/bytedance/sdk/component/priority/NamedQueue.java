// Stand-in for the ad SDK's internal NamedQueue (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.priority;

import java.util.concurrent.BlockingQueue;

public class NamedQueue {
    public NamedQueue() {}
    public NamedQueue(BlockingQueue blockingQueue) {}
    public void getName() {}
    public Object getDelegate() { return null; }
}
