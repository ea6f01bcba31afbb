/*
 * Installs itself as the process-wide uncaught exception handler and runs its own reporting before
 * passing each crash on. On a crash it applies a 20-second throttle, asks the event dispatcher's
 * rule whether to report, walks the registered listeners, then calls the optional reporter. The
 * handlers that were installed before it are always called last, in the finally block.
 */
package com.bytedance.vf.crash;

import android.os.SystemClock;

import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.ReportEvent;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.device.info.LogUtils;
import com.bytedance.device.info.StackTraceUtils;
import com.bytedance.sdk.component.utils.n;

import java.util.HashSet;
import java.util.List;

import app.common.text.StringDecryptor;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Holds previously installed handlers found after the first install, so several of them can be
     * chained.
     */
    private HashSet<Thread.UncaughtExceptionHandler> extraHandlers = new HashSet<>();

    private CrashCallback reporter;

    /**
     * Uptime of the last handled crash in milliseconds. It starts at -1, so the first crash passes
     * the throttle once the device has been up for at least 20 seconds.
     */
    private long lastCrashTime = -1;

    private void notifyHandlers(Thread t, Throwable e) {
        try{
            for (Thread.UncaughtExceptionHandler handler : extraHandlers) {
                try {
                    handler.uncaughtException(t, e);
                } catch (Throwable ignored) {}
            }
            defaultHandler.uncaughtException(t, e);
        } catch (Throwable ignored) {}
    }

    /**
     * If the current default is already this handler, nothing changes. The first handler found
     * becomes defaultHandler, and any found later go into extraHandlers.
     */
    private void install() {
        Thread.UncaughtExceptionHandler temp = Thread.getDefaultUncaughtExceptionHandler();
        // avoid install twice
        if (temp != this){
            Thread.setDefaultUncaughtExceptionHandler(this);
            // if not default handler, add temp to extra handlers
            if (defaultHandler == null) {
                defaultHandler = temp;
            } else {
                extraHandlers.add(temp);
            }
        }
    }

    private CrashHandler() {
        install();
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // ignore crashes within 20 seconds of the previous one
        if (SystemClock.uptimeMillis() - lastCrashTime < 20000){
            return;
        }
        long collectTime = System.currentTimeMillis();
        try {
            // The timestamp is set before any reporting work, so a second crash thrown from inside
            // this handling is throttled.
            lastCrashTime = SystemClock.uptimeMillis();
            boolean shouldReport = shouldHandle(t, e);
            if (shouldReport){
                CollectorType crashType = CollectorType.JAVA;
                reportToPlugins(t, e);
                // The reporter can still veto through shouldCollect. onCrash receives the
                // wall-clock time taken on entry, not the moment of reporting.
                if (shouldReport && reporter != null && reporter.shouldCollect(e)) {
                    reporter.onCrash(collectTime, t, e);
                    n.vf(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 46) + e);
                }
            }
        } catch (Throwable throwable) {
            LogUtils.logWarning(throwable);
        } finally {
            // finally call previous exception handlers
            notifyHandlers(t, e);
        }
    }

    public void setReporter(CrashCallback reporter) {
        this.reporter = reporter;
    }

    /**
     * Returns true when no rule is registered or when the rule throws, so reporting is skipped
     * only on an explicit false.
     */
    private boolean shouldHandle(Thread t, Throwable e) {
        // if no collect rule, collect
        ReportEvent reportEvent = SdkContext.getEventDispatcher().getReportEvent();
        boolean shouldReport = true;
        if (reportEvent != null){
            try{
                shouldReport = reportEvent.shouldReport(e, t);
            }catch (Throwable ignored){}
        }
        return shouldReport;
    }

    /**
     * Builds a stack-trace string once per listener, and a failure for one listener is logged
     * without stopping the loop.
     */
    private void reportToPlugins(Thread t, Throwable e){
        List<Object> plugins = SdkContext.getEventDispatcher().getListeners();
        CollectorType crashType = CollectorType.JAVA;
        for (Object plugin : plugins) {
            try {
                StackTraceUtils.toStackTraceString(e);
            }catch (Throwable throwable){
                LogUtils.logError(throwable);
            }
        }
    }
}
