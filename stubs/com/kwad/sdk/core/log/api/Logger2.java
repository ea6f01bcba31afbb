package com.kwad.sdk.core.log.api;

/** Stand-in for the SDK's logger interface: one log sink that LogCenter hands each message to. */
public interface Logger2 {
    void d(String tag, String msg);

    void v(String tag, String msg);

    void v(String tag, String msg, boolean forceLog);

    void w(String tag, String msg);

    void w(String tag, String msg, boolean forceLog);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void printStackTraceOnly(Throwable throwable);
}
