// Stand-in for the ad SDK's internal PrioritizedFuture (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

import java.util.concurrent.TimeUnit;

public class PrioritizedFuture<T> {
    public void run() {}
    public String get(int i, TimeUnit timeUnit) { return null; }
}
