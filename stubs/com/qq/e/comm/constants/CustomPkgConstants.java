package com.qq.e.comm.constants;

/** Stand-in for the GDT ad SDK (outside code, not available here): the names of the host shell's components, and the asset plugin key (none here). */
public class CustomPkgConstants {
    public static String getADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getPortraitADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getLandscapeADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getDownLoadServiceName() {
        return "com.qq.e.comm.DownloadService";
    }

    public static String getAssetPluginXorKey() {
        return "";
    }
}
