/*
 * Polls for ANRs on newer platforms. The constructor schedules run through LooperMonitor after
 * 5000 ms, with the arguments 40 and 5000 ms, and posts checkTask after 4500 ms. Each run asks
 * AnrWatcher for a report, using type 200 with a trace path when a readable trace file exists,
 * otherwise type 100 with no path. Once a report succeeds, reported blocks further runs until
 * checkTask clears it.
 */
package com.bytedance.anr.monitor;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.core.log.LooperMonitor;
import com.bytedance.monitor.core.runtime.WindowConfig;

import java.io.File;

import app.common.text.StringDecryptor;

public class TraceFilePoller implements Runnable {
    private final AnrWatcher watcher;
    private long traceFileTime;
    private volatile boolean reported = false;

    public TraceFilePoller(AnrWatcher watcher) {
        this.watcher = watcher;
        traceFileTime = readTraceFileTime();
        WindowConfig.setWindow(2L);
        LooperMonitor.getInstance().postDelayed(4500L, checkTask);
        LooperMonitor.getInstance().schedule(5000L, this, 40, 5000L);
    }

    private boolean hasAnrTraceFile() {
        File file = new File(NativeDecoder.decodeString(new byte[]{}, 141));
        return file.exists() && file.canRead();
    }

    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Restore can report status
            reported = false;
        }
    };

    @Override
    public void run() {
        if (reported) {
            return;
        }
        boolean hasEvent = false;
        // Type 100 with a null path makes AnrWatcher skip trace parsing and use only the live
        // main-thread stack.
        int type = 100;
        String path = null;
        if (hasAnrTraceFile()) {
            type = 200;
            path = NativeDecoder.decodeString(new byte[]{}, 98);
        }
        // A true result means an error state for this process was found and reporting was enabled,
        // whether or not the send itself succeeded.
        hasEvent = watcher.reportIfNeeded(type, path, 25);
        if (hasEvent) {
            reported = true;
        }
    }

    /**
     * Returns the file's last-modified time in ms, or 0 when the file does not exist.
     */
    private long readTraceFileTime() {
        File file = new File(StringDecryptor.decryptString(new byte[]{}, 183));
        if (file.exists()) {
            return file.lastModified();
        }
        return 0;
    }
}
