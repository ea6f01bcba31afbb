package com.kwad.sdk.utils;

import android.content.Context;

/** Stand-in for the SDK's device-identifier reader (not in the sources): no identifier is read here. */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return null;
    }

    public static String getImei(Context context) {
        return null;
    }

    public static String getOaid() {
        return null;
    }

    public static String getSubscriberId(Context context) {
        return null;
    }

    public static String getMacAddress(Context context) {
        return null;
    }
}
