package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (outside code, not available here): the permissions the SDK may use, kept. */
public class MobadsPermissionSettings {
    public static boolean readDeviceId, location, storage, appList;

    public static void setPermissionReadDeviceID(boolean v) {
        readDeviceId = v;
    }

    public static void setPermissionLocation(boolean v) {
        location = v;
    }

    public static void setPermissionStorage(boolean v) {
        storage = v;
    }

    public static void setPermissionAppList(boolean v) {
        appList = v;
    }
}
