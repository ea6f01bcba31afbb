package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.log.LogBridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class LogAdapter {
    public static LogAdapter INSTANCE;
    public static LogAdapter.Logger logger;
    public static void setLogListener(LogBridge.LogForwarder p0, boolean p1) {}

    public static class Logger extends ConfigEntry {
        public LogAdapter.Logger.Writer getWriter() { return null; }

        public static class Writer {
            public void flush() {}
        }
    }
}
