// Stand-in for the ad SDK's internal PrioritizedFuture (not in the sources): a future task over a callable.
package com.bytedance.sdk.component.threads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PrioritizedFuture<T> extends FutureTask<T> {
    public PrioritizedFuture(Callable<T> callable, int priority, int type) { super(callable); }
}
