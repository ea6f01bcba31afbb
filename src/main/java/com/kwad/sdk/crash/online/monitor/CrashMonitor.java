/*
 * Parses a JSON config string into a CrashMonitorInfo on a background task and passes its
 * monitorConfig to BlockMonitor.init. A static flag makes later tasks return early once a run has
 * finished. Empty or unparseable input falls back to a default config whose monitor interval is 5
 * seconds, so BlockMonitor.init always receives the monitorConfig of a non-null CrashMonitorInfo.
 */
package com.kwad.sdk.crash.online.monitor;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.crash.online.monitor.block.BlockMonitor;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;


import org.json.JSONObject;

public final class CrashMonitor {
    /**
     * Volatile so that a value written by one executor thread is seen by tasks on other threads.
     * It is set only after BlockMonitor.init returns, so if init throws it stays false and a later
     * call tries again.
     */
    private static volatile boolean hasInit;

    /**
     * Fallback for empty or bad JSON: a new CrashMonitorInfo holding a new MonitorConfig with
     * intervalSeconds 5 and every other field at its declared default (flags 0, empty lists and
     * map).
     */
    private static CrashMonitorInfo createDefaultConfig() {
        CrashMonitorInfo crashMonitorInfo = new CrashMonitorInfo();
        MonitorConfig block = new MonitorConfig();
        crashMonitorInfo.monitorConfig = block;
        block.intervalSeconds = 5;
        return crashMonitorInfo;
    }

    public static void initFromJson(final String str) {
        // The work runs through TaskExecutor, so parsing and init happen off the caller's thread,
        // and the caller may return before either is done.
        TaskExecutor.execute(new Task() { // from class: com.kwad.sdk.crash.online.monitor.CrashMonitor.1
            @Override // com.kwad.sdk.utils.Task
            public final void doTask() {
                if (CrashMonitor.hasInit) {
                    return;
                }
                LogCenter.debug(NativeDecoder.decodeString(new byte[0], 152), new StringBuilder(NativeDecoder.decodeString(new byte[0], 163)).append(str).toString());
                // parseConfig returns a new object on every path, so toJson below is never called
                // on null.
                CrashMonitorInfo parseConfig = CrashMonitor.parseConfig(str);
                LogCenter.debug(NativeDecoder.decodeString(new byte[0], 253), parseConfig.toJson().toString());
                BlockMonitor.init(parseConfig.monitorConfig);
                CrashMonitor.hasInit = true;
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one gets the default config.
     * Malformed JSON and any exception thrown by parseJson are logged and also give the default,
     * so callers never receive null.
     */
    public static CrashMonitorInfo parseConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return createDefaultConfig();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            CrashMonitorInfo crashMonitorInfo = new CrashMonitorInfo();
            crashMonitorInfo.parseJson(jSONObject);
            return crashMonitorInfo;
        } catch (Exception e) {
            LogCenter.warn(NativeDecoder.decode(new byte[0], 24), e);
            return createDefaultConfig();
        }
    }
}
