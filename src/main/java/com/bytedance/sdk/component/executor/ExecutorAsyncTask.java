/*
 * Runs AsyncTask subclasses on one shared FallbackThreadPool instead of the platform executor;
 * callers use executeDefault instead of execute to get it.
 */
package com.bytedance.sdk.component.executor;

import android.os.AsyncTask;

import com.bytedance.sdk.component.threads.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public abstract class ExecutorAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    /**
     * Zero core threads and a SynchronousQueue mean each task needs an idle or new thread, up to
     * 20. With monitoring on, FallbackThreadPool raises the 3 ms keep-alive to 1 second.
     */
    public static Executor defaultExecutor = new FallbackThreadPool(0, 20, 3, TimeUnit.MILLISECONDS,
            new SynchronousQueue(),
            new NamedThreadFactory(StringDecryptor.decryptString(new byte[]{}, 7)));

    public AsyncTask<Params, Progress, Result> executeDefault(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }
}
