package com.bytedance.sdk.openadsdk.core.plugin2;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface FrequencyStore {
    public default void onPluginResult(int p0, DeviceReport p1) {}
    public default String getPrefsName() { return null; }
    public default String getSetting(String p0) { return null; }
    public default void setSetting(String p0, String p1) {}
    public default String getSpName() { return null; }
    public default String getCount(String p0) { return null; }
    public default void recordShow(String p0, String p1) {}
}
