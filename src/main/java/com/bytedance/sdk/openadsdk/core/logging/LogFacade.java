/*
 * Static wrapper over an AlogApi instance obtained lazily from SessionCounter. Each method fetches
 * that instance and silently does nothing when it is null, except init, which then returns false.
 * Methods map one to one onto AlogApi calls, but not by matching level names: logInfo goes to
 * logVerboseTagged, logWarn to logInfoTagged and logDebug to logWarnTagged. reportConfig passes a
 * config on to LogBootstrap.configure only when an instance exists.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.SessionCounter;

import app.ats.api.alog.AlogApi;

import org.json.JSONObject;

public class LogFacade {
    /**
     * Stays cached once non-null; while null, each call asks SessionCounter again.
     */
    private static AlogApi logger;

    public static void logInfo(String tag, String message) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logVerboseTagged(tag, message);
    }

    public static void logWarn(String tag, String message) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logInfoTagged(tag, message);
    }

    public static void logDebug(String tag, String message) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logWarnTagged(tag, message);
    }

    public static void logDebugThrowable(String tag, String message, Throwable th) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        // The debug-with-throwable call goes to the backend's logErrorWithThrowable.
        bootstrapLogger.logErrorWithThrowable(tag, message, th);
    }

    public static void logError(String tag, String message) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logErrorTagged(tag, message);
    }

    public static void logErrorThrowable(String tag, String message, Throwable th) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logFailure(tag, message, th);
    }

    public static void logErrorCause(String tag, Throwable th) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.logThrowable(tag, th);
    }

    public static void flush() {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.flush();
    }

    /**
     * Reached from LogBootstrap's pool task after configure's delayed flush; it calls release, not
     * flush.
     */
    public static void release() {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.release();
    }

    public static void clear() {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.clearLogs();
    }

    public static void setLevel(int level) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.setLevel(level);
    }

    /**
     * True only means a backend instance was found; nothing the backend's init does is checked
     * here.
     */
    public static boolean init(Context context, JSONObject jSONObject) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return false;
        }
        bootstrapLogger.init(context, jSONObject);
        return true;
    }

    /**
     * Passes name and value to the backend's initWithPaths; LogBootstrap calls this right after
     * init with the device id.
     */
    public static void logEvent(Context context, String name, String value) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.initWithPaths(context, name, value);
    }

    public static void logEventName(String name) {
        AlogApi bootstrapLogger = getLogger();
        if (bootstrapLogger == null) {
            return;
        }
        bootstrapLogger.setTag(name);
    }

    /**
     * Because of this check, configure and therefore LogBootstrap setup are reached only once a
     * backend exists.
     */
    public static void reportConfig(ReportConfig reportConfig) {
        if (getLogger() == null) {
            return;
        }
        LogBootstrap.configure(reportConfig);
    }

    /**
     * A null result is not cached, so a backend that becomes available later is picked up on the
     * next call.
     */
    private static AlogApi getLogger() {
        if (logger == null) {
            logger = SessionCounter.getInstance().getAlogApi();
        }
        return logger;
    }
}
