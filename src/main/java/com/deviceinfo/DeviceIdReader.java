package com.deviceinfo;

/** The device id the stats upload checks before it sends. */
public final class DeviceIdReader {
    private DeviceIdReader() {
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }
}
