// Stand-in for the Kuaishou log component's logger (not in the sources): passes each SDK log line to the component's log.
package com.kwad.components.offline.obiwan;

import com.kwad.sdk.core.log.api.Logger2;

public final class ObiwanLogReporter implements Logger2 {
    private final Logger2 log;

    public ObiwanLogReporter(Logger2 log) {
        this.log = log;
    }

    public void d(String tag, String msg) {
        if (log != null) log.d(tag, msg);
    }

    public void v(String tag, String msg) {
        if (log != null) log.v(tag, msg);
    }

    public void v(String tag, String msg, boolean forceLog) {
        if (log != null) log.v(tag, msg, forceLog);
    }

    public void w(String tag, String msg) {
        if (log != null) log.w(tag, msg);
    }

    public void w(String tag, String msg, boolean forceLog) {
        if (log != null) log.w(tag, msg, forceLog);
    }

    public void e(String tag, String msg) {
        if (log != null) log.e(tag, msg);
    }

    public void i(String tag, String msg) {
        if (log != null) log.i(tag, msg);
    }

    public void printStackTraceOnly(Throwable throwable) {
        if (log != null) log.printStackTraceOnly(throwable);
    }
}
