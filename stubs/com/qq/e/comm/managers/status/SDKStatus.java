package com.qq.e.comm.managers.status;

/** Stand-in for the GDT ad SDK (outside code, not available here): the built-in plugin's version (none here). */
public class SDKStatus {
    public static String getBuildInPluginVersion() {
        return "0";
    }
}
