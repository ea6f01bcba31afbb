/*
 * Sets a Printer as the main Looper's message logger to time each message dispatch and run
 * callbacks at set offsets from its start. loggingPrinter tells start lines from end lines by
 * prefix, calls dispatchStart or dispatchEnd on the singleton, and forwards every line to the
 * printer that was installed before. dispatchStart posts message 0 and dispatchEnd posts message 1
 * to a Handler on ThreadHelper's worker thread. handleMessage walks timedTasks in key order,
 * posting message 2 for each later offset; dispatchEnd cancels any pending step.
 */
package com.bytedance.vf.core.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.LogUtils;
import app.common.text.StringDecryptor;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class LooperMonitor implements Handler.Callback {
    private static Printer originalPrinter;
    private static LooperMonitor instance;
    private int index;
    private Handler handler;
    private long dispatchStart;
    /**
     * Keys are delays in milliseconds after dispatch start, each holding its callbacks.
     * SparseArray keeps the keys in ascending order, which the index walk in handleMessage depends
     * on.
     */
    private final SparseArray<List<Runnable>> timedTasks;
    private final List<Printer> mainPrinters;
    private final List<Printer> secondaryPrinters;
    private boolean installed;
    private boolean started;
    private long lastPrintTime;

    private static final Printer loggingPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            } else {
                if (x.startsWith(NativeDecoder.decodeString(new byte[]{}, 162))) {
                    LooperMonitor.getInstance().dispatchStart(x);
                } else if (x.startsWith(StringDecryptor.decryptString(new byte[]{}, 215))) {
                    LooperMonitor.getInstance().dispatchEnd(x);
                }

                // Forwarding is skipped when there is no previous printer or when it is
                // loggingPrinter itself, which would recurse.
                if (LooperMonitor.getOriginalPrinter() != null && LooperMonitor.getOriginalPrinter() != LooperMonitor.getLoggingPrinter()) {
                    LooperMonitor.getOriginalPrinter().println(x);
                }

            }
        }
    };

    private LooperMonitor() {
        this.index = 0;
        this.timedTasks = new SparseArray<>();
        this.mainPrinters = new LinkedList<>();
        this.secondaryPrinters = new LinkedList<>();
        this.started = false;
        HandlerThread thread = ThreadHelper.getWorkerThread();
        // The handler is created before install because, once install runs, main-loop messages
        // call dispatchStart and dispatchStart uses this handler.
        this.handler = new Handler(thread.getLooper(), this);
        this.install();
    }

    /**
     * Reads the Looper's printer field by reflection, with the class and field named by decoded
     * strings; on any failure it returns null and nothing is forwarded.
     */
    private Printer findOriginalPrinter() {
        try {
            Class looperClz = Class.forName(NativeDecoder.decodeString(new byte[]{}, 5));
            Field printerField = looperClz.getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 61));
            printerField.setAccessible(true);
            return (Printer) printerField.get(Looper.getMainLooper());
        } catch (Exception e) {
            LogUtils.logError(e);
            return null;
        }
    }

    public static Printer getOriginalPrinter() {
        return originalPrinter;
    }

    public static Printer getLoggingPrinter() {
        return loggingPrinter;
    }

    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // If a new message 0 is still queued, the current message is dropped, so a step left
            // over from the previous dispatch does not run.
            if (this.handler.hasMessages(0)) {
                return true;
            } else {
                switch (msg.what) {
                    case 0:
                        // A new dispatch restarts the walk, and any callbacks at offset 0 run at
                        // once.
                        this.index = 0;
                        if (this.timedTasks.size() != 0 && this.timedTasks.keyAt(0) == 0) {
                            runTasks(this.timedTasks.valueAt(0));
                            ++this.index;
                        }
                        break;
                    case 1:
                        // The end of a dispatch cancels the pending step and returns without
                        // scheduling more.
                        this.handler.removeMessages(2);
                        if (this.timedTasks.size() != 0 && this.timedTasks.keyAt(this.timedTasks.size() - 1) == 0) {
                            runTasks(this.timedTasks.get(2147483647));
                        }

                        return true;
                    case 2:
                        runTasks(this.timedTasks.valueAt(this.index));
                        ++this.index;
                }

                if (this.index >= this.timedTasks.size()) {
                    return true;
                }
                // Example: dispatchStart at 1000 with keys 0, 50 and 200. Message 0 runs the key-0
                // callbacks and posts step 2 at 1050, which runs key 50 and posts at 1200. Both
                // times come from uptimeMillis, the clock that sendEmptyMessageAtTime uses.
                long delay = (long) this.timedTasks.keyAt(this.index);
                // A key of Integer.MAX_VALUE is never posted as a timed step.
                if (delay != 2147483647L) {
                    this.handler.sendEmptyMessageAtTime(2, this.dispatchStart + delay);
                }

            }
        } catch (Throwable e) {

        }

        return true;
    }

    public void install() {
        // Runs once. A previous printer that is already loggingPrinter is cleared so lines are not
        // forwarded back into it.
        if (!this.started) {
            this.started = true;
            originalPrinter = this.findOriginalPrinter();
            if (originalPrinter == loggingPrinter) {
                originalPrinter = null;
            }

            Looper.getMainLooper().setMessageLogging(loggingPrinter);
        }
    }

    public void dispatchEnd(String x) {
        this.lastPrintTime = SystemClock.uptimeMillis();
        try {
            // The pending step is removed before message 1 is sent, so no timed callback runs
            // after the dispatch has ended.
            this.handler.removeMessages(2);
            this.notifyPrinters(this.secondaryPrinters, x);
            this.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            LogUtils.logError(e);
        }

    }

    public void postDelayed(long delay, Runnable runnable) {
        this.schedule(delay, runnable, 1, 0L);
    }

    /**
     * Adds the runnable count times at delay, delay + interval, and so on: delay 100, count 3 and
     * interval 50 give keys 100, 150 and 200. A negative delay adds nothing, and each key is the
     * delay cast to int.
     */
    public void schedule(long delay, Runnable runnable, int count, long interval) {
        if (delay >= 0L) {
            for (int i = 0; i < count; ++i) {
                List<Runnable> runnables = this.timedTasks.get((int) delay);
                if (runnables == null) {
                    synchronized (this.timedTasks) {
                        runnables = this.timedTasks.get((int) delay);
                        if (runnables == null) {
                            runnables = new LinkedList<>();
                            this.timedTasks.put((int) delay, runnables);
                        }
                    }
                }

                runnables.add(runnable);
                delay += interval;
            }
        }
    }

    public void dispatchStart(String x) {
        if (!this.installed) {
            // Tracer.start is called once, on the first dispatch seen.
            Tracer.start(32L);
            this.installed = true;
        }

        this.dispatchStart = SystemClock.uptimeMillis();
        try {
            this.notifyPrinters(this.mainPrinters, x);
            this.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            LogUtils.logWarning(e);
        }

    }

    /**
     * An exception from one runnable skips the rest of that list.
     */
    private static void runTasks(List<? extends Runnable> runnables) {
        if (runnables != null && !runnables.isEmpty()) {
            try {
                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            } catch (Exception e) {
                LogUtils.logWarning(e);
            }

        }
    }

    /**
     * Synchronized on the instance; an exception from one printer skips the remaining printers.
     */
    private synchronized void notifyPrinters(List<? extends Printer> printers, String x) {
        if (printers != null && !printers.isEmpty()) {
            try {
                for (Printer printer : printers) {
                    printer.println(x);
                }
            } catch (Exception e) {
                LogUtils.logWarning(e);
            }

        }
    }
}
