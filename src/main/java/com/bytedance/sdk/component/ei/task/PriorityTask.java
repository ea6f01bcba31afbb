/*
 * Base for runnable tasks that carry a name, an id generated at construction and a priority that
 * defaults to 5, ordered so that higher priorities come first.
 */
package com.bytedance.sdk.component.ei.task;

import java.util.UUID;

import app.common.text.StringDecryptor;

public abstract class PriorityTask implements Comparable, Runnable {

    private int priority = 5;

    private String id;

    private String name;

    public PriorityTask(String task) {
        // Joining a random UUID with the nanosecond clock makes two tasks unlikely to share an id.
        this.id = UUID.randomUUID().toString() + StringDecryptor.decryptString(new byte[]{}, 87) + System.nanoTime();
        this.name = task;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public int compareTo(Object another) {
        // The cast means comparing against anything other than a PriorityTask throws
        // ClassCastException.
        return this.comparePriority((PriorityTask) another);
    }

    // Higher priority sorts first; equal priorities never compare as equal.
    public int comparePriority(PriorityTask other) {
        if (getPriority() < other.getPriority()) {
            return 1;
        } else if (getPriority() >= other.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
