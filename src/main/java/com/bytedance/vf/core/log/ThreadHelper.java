/*
 * Lazily starts a single HandlerThread and a Handler on its looper, shared for background work.
 * getWorkHandler calls getWorkerThread on first use, and getWorkerThread creates both under the
 * class lock.
 */
package com.bytedance.vf.core.log;

import android.os.Handler;
import android.os.HandlerThread;

import com.Oo.o.Oo.NativeDecoder;

/**
 * 业务线程管理.
 */
public class ThreadHelper {

    private static volatile HandlerThread workerThread;
    private static volatile Handler workHandler;
    private static volatile Handler mainHandler;

    /**
     * 获取工作线程线程.
     */
    public static Handler getWorkHandler() {
        // workHandler is assigned only inside getWorkerThread, so this call is what creates it.
        if (workHandler == null) {
            getWorkerThread();
        }

        return workHandler;
    }



    /**
     * 获取业务线程(Thread).
     */
    public static HandlerThread getWorkerThread() {
        if (workerThread == null) {
            synchronized (ThreadHelper.class) {
                if (workerThread == null) {
                    workerThread = new HandlerThread(NativeDecoder.decodeString(new byte[]{}, 181
                    ));
                    workerThread.start();
                    // The Handler is built only after start(), because getLooper waits until the
                    // started thread has prepared its looper.
                    workHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        return workerThread;
    }
}
