package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.util.GDTLogger;

/** Stand-in for the GDT ad SDK (outside code, not available here): the plugin error report (to the log here). */
public class a {
    public static void a(Throwable t, String message) {
        GDTLogger.e(message, t);
    }
}
