/*
 * Watches a trace location for files closed after writing and turns a matching write into one
 * trace-based check through AnrWatcher. That call uses type 200, a path built from a fixed prefix
 * plus the event's file name, and a timeout of 80. After each trigger the observer disarms, and a
 * ResetTask thread re-arms it after delayMs (5000 ms), so a burst of writes inside that window
 * causes a single check.
 */
package com.bytedance.anr.monitor;

import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.ProxyableThread;

import app.common.text.StringDecryptor;

public class TraceFileObserver extends FileObserver {

    private final AnrWatcher watcher;
    private final int delayMs = 5000;
    /**
     * Written by both the event callback and ResetTask's thread, hence volatile.
     */
    private volatile boolean armed = true;

    public TraceFileObserver(final AnrWatcher watcher, final String path, final int mask) {
        super(path, mask);
        if (watcher == null || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[] {}, 107));
        } else {
            this.watcher = watcher;
        }
    }

    public final class ResetTask extends ProxyableThread {
        private int delayMs;

        public ResetTask(final int delayMs) {
            super(StringDecryptor.decryptString(new byte[] {}, 177));
            this.delayMs = delayMs;
        }

        @Override
        public void run() {
            SystemClock.sleep(delayMs);
            armed = true;
        }
    }

    @Override
    public void onEvent(int event, String path) {
        if (armed && event == FileObserver.CLOSE_WRITE && !TextUtils.isEmpty(path)) {
            if (path.contains(StringDecryptor.decryptString(new byte[] {}, 184)) && watcher != null) {
                armed = false;
                // Runs on the FileObserver's event thread; the reset timer starts only after the
                // check returns.
                watcher.reportIfNeeded(200, NativeDecoder.decodeString(new byte[] {}, 65).concat(String.valueOf(path)), 80);
                ResetTask task = new ResetTask(delayMs);
                task.start();
            }
        }
    }
}
