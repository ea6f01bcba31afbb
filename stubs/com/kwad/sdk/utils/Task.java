package com.kwad.sdk.utils;

/** Stand-in for the SDK's runnable task: run() does doTask(). */
public abstract class Task implements Runnable {
    public abstract void doTask();

    @Override
    public void run() {
        doTask();
    }
}
