// Stand-in for the ad SDK's internal ArgsInvoker (not in the sources): a value computed once, from the arguments of
// the first get(), and kept for later calls.
package com.bytedance.bdtracker;

public abstract class ArgsInvoker<T> {
    private volatile boolean computed;
    private T value;

    protected abstract T compute(Object[] args);

    public T get(Object... args) {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = compute(args);
                    computed = true;
                }
            }
        }
        return value;
    }
}
