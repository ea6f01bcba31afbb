// Stand-in for the ad SDK's internal CachedRunnable (not in the sources): a plain task handed over to the
// priority executor when the cached pool is busy.
package com.bytedance.sdk.component.pool;

import com.bytedance.sdk.component.priority.PriorityRunnable;

public class CachedRunnable extends PriorityRunnable {
    public CachedRunnable(Runnable runnable) {
        super(runnable);
    }
}
