// Stand-in for the ad SDK's internal ObjectPool (not in the sources): keeps up to a fixed number of released
// objects for reuse.
package com.bytedance.sdk.component.looper;

import java.util.ArrayDeque;

public class ObjectPool<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    private ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    public static <T> ObjectPool<T> create(int capacity) {
        return new ObjectPool<>(capacity);
    }

    public synchronized T acquire() {
        return items.pollFirst();
    }

    public synchronized boolean release(T item) {
        if (item == null || items.size() >= capacity || items.contains(item)) {
            return false;
        }
        items.addLast(item);
        return true;
    }
}
