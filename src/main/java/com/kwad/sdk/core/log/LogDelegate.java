/*
 * Sends log calls to LogProxy. d, two-argument v and printStackTraceOnly need both
 * LogCenter.enabled and LogConfig.debugMode, while w, e and i need only enabled. The forceLog
 * overloads ignore enabled.
 */
package com.kwad.sdk.core.log;

import com.kwad.sdk.core.log.api.Logger2;

import guard.runtime.bridge.platform.util.log.LogProxy;

public final class LogDelegate implements Logger2 {

    @Override
    public void d(String s, String s1) {
        if (LogCenter.enabled && LogConfig.debugMode) {
            LogProxy.d(s, s1);
        }
    }

    @Override
    public void v(String s, String s1) {
        if (LogCenter.enabled && LogConfig.debugMode) {
            LogProxy.v(s, s1);
        }
    }

    @Override
    public void v(String s, String s1, boolean forceLog) {
        // logs regardless of the flag
        LogProxy.v(s, s1);
    }

    @Override
    public void w(String s, String s1) {
        if (LogCenter.enabled) {
            LogProxy.w(s, s1);
        }
    }

    /**
     * Only forceLog decides here; LogCenter passes LogConfig.debugMode for throwable warnings.
     */
    @Override
    public void w(String s, String s1, boolean forceLog) {
        if (forceLog) {
            LogProxy.w(s, s1);
        }
    }

    @Override
    public void e(String s, String s1) {
        if (LogCenter.enabled) {
            LogProxy.e(s, s1);
        }
    }

    @Override
    public void i(String s, String s1) {
        if (LogCenter.enabled) {
            LogProxy.i(s, s1);
        }
    }

    @Override
    public void printStackTraceOnly(Throwable throwable) {
        if (LogCenter.enabled && LogConfig.debugMode) {
            if (throwable != null) {
                // Prints through Throwable.printStackTrace to standard error, not through
                // LogProxy.
                throwable.printStackTrace();
            }
        }
    }
}
