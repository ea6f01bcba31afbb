/*
 * Gates SDK logging behind a one-time setup of the log backend reached through LogFacade. The
 * first configure call runs that setup. Later calls either apply a new level and schedule a flush,
 * or clear the logs when the config is null or disabled. Setup proceeds only in the main process,
 * with an enabled config and no LogAdapter.logger yet, and builds a JSON options object from app
 * directory paths and config values. Until setup succeeds, every log method returns without doing
 * anything.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;


import org.json.JSONException;
import org.json.JSONObject;

public class LogBootstrap {
    /**
     * Set only after LogFacade.init reports success; volatile so log calls on other threads see
     * the change.
     */
    private static volatile boolean initialized;

    public static void logInfo(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogFacade.logInfo(tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogFacade.logWarn(tag, message);
    }

    public static void logDebug(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogFacade.logDebug(tag, message);
    }

    public static void logDebugThrowable(String tag, String message, Throwable th) {
        if (!initialized) {
            return;
        }
        LogFacade.logDebugThrowable(tag, message, th);
    }

    public static void logError(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogFacade.logError(tag, message);
    }

    private static void scheduleFlush() {
        // Runs LogFacade.release on a pool thread, not on the thread that asked for the flush.
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 76)) {
            @Override
            public void run() {
                LogFacade.release();
            }
        });
    }

    public static void logErrorThrowable(String tag, String message, Throwable th) {
        if (!initialized) {
            return;
        }
        LogFacade.logErrorThrowable(tag, message, th);
    }

    public static void logErrorCause(String tag, Throwable th) {
        if (!initialized) {
            return;
        }
        LogFacade.logErrorCause(tag, th);
    }

    public static void configure(ReportConfig reportConfig) {
        // The first call only attempts setup, so a level change or clear takes effect only on a
        // later call after setup has succeeded.
        if (!initialized) {
            initFromConfig(SdkContext.getContext(), reportConfig);
            return;
        }
        if (reportConfig != null && reportConfig.isEnabled()) {
            LogFacade.setLevel(reportConfig.getLimit());
            // The flush waits 5000 ms on the main handler and then runs on a pool thread through
            // flushLogs.
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flushLogs();
                }
            }, 5000L);
            return;
        }
        // A null or disabled config after setup clears stored logs but leaves initialized true, so
        // later log calls still go through.
        LogFacade.clear();
    }

    private static void initFromConfig(Context context, ReportConfig reportConfig) {
        // Setup is skipped when the config is null or LogAdapter.logger is already set.
        if (reportConfig == null || LogAdapter.logger != null) {
            return;
        }
        if (!ProcessUtils.isMainProcess(SdkContext.getContext())) {
            return;
        }
        if (!reportConfig.isEnabled()) {
            return;
        }
        String path = PluginDirUtils.getFilesDir(context).getPath();
        String path2 = PluginDirUtils.getCacheDir(context).toString();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 108), path + StringDecryptor.decrypt(new byte[]{}, 185));
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 162), path2 + StringDecryptor.decrypt(new byte[]{}, 0));
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 103), Boolean.TRUE);
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 33), Boolean.TRUE);
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 1), reportConfig.getLimit());
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 73), reportConfig.getThreshold());
            // The configured size is in megabytes.
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 175), reportConfig.getSize() * 1024 * 1024);
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 198), 2097152);
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 67), Boolean.TRUE);
            // init returns false only when no backend is available; then the error is logged and
            // initialized stays false.
            if (LogFacade.init(context, jSONObject)) {
                Logger.setLogPrinter(new SplashLog());
                LogFacade.logEvent(context, StringDecryptor.decrypt(new byte[]{}, 153), ReportManager.getInstance().getDeviceId());
                LogFacade.logEventName(NativeDecoder.decode(new byte[]{}, 48));
                initialized = true;
                LogFacade.flush();
                return;
            }
            Logger.error(NativeDecoder.decode(new byte[]{}, 66), NativeDecoder.decode(new byte[]{}, 10));
        } catch (JSONException e) {
            Logger.error(StringDecryptor.decrypt(new byte[]{}, 224), new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 160)).append(e.getMessage()).toString());
        }
    }

    /**
     * Called by the delayed task in configure; it only schedules release and returns at once.
     */
    public static void flushLogs() {
        scheduleFlush();
    }
}
