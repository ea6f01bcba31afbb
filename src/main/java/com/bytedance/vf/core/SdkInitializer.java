/*
 * Wires up the SDK once per process. It checks its arguments, switches to the application context,
 * and exits early when ProcessInfo.isSupported returns true. Otherwise it fills SdkContext, starts
 * CollectorManager and can attach a crash reporter. The database, state tracking and the optional
 * AnrWatcher start later on the ThreadHelper worker thread, so they run after initialize returns.
 * The reporting methods forward to SdkContext's dispatcher or post uploads to that same worker
 * thread.
 */
package com.bytedance.vf.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.anr.monitor.AnrWatcher;
import com.bytedance.monitor.core.upload.StateTracker;
import com.bytedance.vf.activitytrack.CollectorManager;
import com.bytedance.vf.core.log.ThreadHelper;
import com.bytedance.vf.crash.CrashHandler;
import com.bytedance.monitor.core.crash.CrashReporter;
import com.bytedance.monitor.core.database.DatabaseManager;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.monitor.report.ReportRequest;
import com.bytedance.vf.report.Reporter;

import java.util.Map;

/**
 * 入口, 初始化.
 */
public final class SdkInitializer {

    private static boolean debugEnabled;
    private static boolean reportEnabled;
    private static boolean initialized;
    private static boolean lowPriority;

    /**
     * 初始化
     *
     * @param context 上下文信息
     * @param config  初始化信息
     */
    public synchronized static void initialize(@NonNull Context context, @NonNull InitConfig2 config, boolean catchMonitor, boolean lowPriority) {
        // Delegates with debugEnabled fixed to false.
        initialize(context, config, catchMonitor, false, lowPriority);
    }

    public synchronized static void initialize(@NonNull Context context, @NonNull InitConfig2 config, boolean catchMonitor, boolean debugEnabled, boolean lowPriority) {
        // reportEnabled takes the catchMonitor value, so catchMonitor true turns on both crash
        // catching and reporting.
        initialize(context, config, catchMonitor, catchMonitor, debugEnabled, lowPriority);
    }

    public synchronized static void initialize(@NonNull Context context, @NonNull InitConfig2 config, boolean catchMonitor, boolean reportEnabled, boolean debugEnabled, boolean lowPriority) {
        // 不能重复初始化
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 41));
        }

        if (config == null) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 24));
        }

        if (!(context instanceof Application)) {
            // Static holders keep the application context instead of one tied to a shorter-lived
            // component.
            context = context.getApplicationContext();
        }

        // When this returns true, the method exits before any SDK state is set and before
        // initialized is marked.
        if (ProcessInfo.isSupported(context)) {
            return;
        }

        //添加全局信息管理模块
        SdkContext.init(context, config);

        CollectorManager.init(context);

        // CrashHandler.getInstance is called when either flag is set, but a CrashReporter is
        // attached only when catchMonitor is true; the reportEnabled field becomes true in both
        // cases.
        if (catchMonitor || reportEnabled) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            if (catchMonitor) {
                crashHandler.setReporter(new CrashReporter(context));
            }
            SdkInitializer.reportEnabled = true;
        }
        SdkInitializer.debugEnabled = debugEnabled;
        initialized = true;
        SdkInitializer.lowPriority = lowPriority;
        // The Runnable below needs an effectively final variable, and context may have been
        // reassigned above.
        final Context finalContext = context;
        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance().init(finalContext);
                StateTracker.init(finalContext);
                // This reads the lowPriority parameter captured by the Runnable, not the static
                // field.
                if (lowPriority) {
                    new AnrWatcher(finalContext).startWatching2();
                }
            }
        });
    }


    /**
     * 上报
     */
    public static void reportEvent(ReportEvent event) {
        SdkContext.getEventDispatcher().reportEvent(event);
    }

    public static void reportParams(Map<? extends String, ? extends String> params) {
        // Null or empty maps are dropped before they reach the dispatcher.
        if (params == null || params.isEmpty()) {
            return;
        }
        SdkContext.getEventDispatcher().reportParams(params);
    }

    public static void sendLog(final ReportRequest request) {
        // The upload runs on the worker thread, so sendLog returns at once; posted requests run
        // one after another in the order they were posted.
        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                Reporter.upload(request);
            }
        });
    }


}
