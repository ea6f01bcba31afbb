/*
 * A singleton of device facts that stay empty strings until refreshDeviceInfo fills them from the
 * device-info library, the build and the os.version property.
 */
package app.sdk;

import android.os.Build;

import app.util.Counter;

/** The device facts each stats upload carries, refreshed when the stats reporter starts. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public String serialNumber = "";
    public String sdkVersion = "";
    private String channelName = "";
    private String kernelVersion = "";

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void refreshDeviceInfo() {
        serialNumber = com.deviceinfo.DeviceInfo.getDeviceId();
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        channelName = com.deviceinfo.DeviceInfo.getChannel();
        // A missing os.version property yields an empty string.
        kernelVersion = String.valueOf(System.getProperty("os.version", ""));
        // Each refresh also stamps the shared Counter with the current time in milliseconds.
        Counter.getInstance().count = System.currentTimeMillis();
    }

    public String getChannelName() {
        return channelName;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }
}
