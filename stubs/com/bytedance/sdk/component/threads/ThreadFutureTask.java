// Stand-in for the ad SDK's internal ThreadFutureTask (not in the sources): a future task over a callable.
package com.bytedance.sdk.component.threads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ThreadFutureTask<T> extends FutureTask<T> {
    public ThreadFutureTask(Callable<T> callable, int priority, int type) { super(callable); }
}
