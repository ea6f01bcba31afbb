// Stand-in for the ad SDK's internal NamedQueue (not in the sources): a work queue that hands every call to the
// queue it wraps and names it by that queue's class.
package com.bytedance.sdk.component.priority;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class NamedQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {
    private final BlockingQueue<Runnable> delegate;

    @SuppressWarnings("unchecked")
    public NamedQueue(BlockingQueue delegate) {
        this.delegate = delegate;
    }

    public BlockingQueue<Runnable> getDelegate() {
        return delegate;
    }

    public String getName() {
        return delegate.getClass().getName();
    }

    @Override
    public Iterator<Runnable> iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean offer(Runnable runnable) {
        return delegate.offer(runnable);
    }

    @Override
    public Runnable poll() {
        return delegate.poll();
    }

    @Override
    public Runnable peek() {
        return delegate.peek();
    }

    @Override
    public void put(Runnable runnable) throws InterruptedException {
        delegate.put(runnable);
    }

    @Override
    public boolean offer(Runnable runnable, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.offer(runnable, timeout, unit);
    }

    @Override
    public Runnable take() throws InterruptedException {
        return delegate.take();
    }

    @Override
    public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.poll(timeout, unit);
    }

    @Override
    public int remainingCapacity() {
        return delegate.remainingCapacity();
    }

    @Override
    public int drainTo(Collection<? super Runnable> c) {
        return delegate.drainTo(c);
    }

    @Override
    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        return delegate.drainTo(c, maxElements);
    }
}
