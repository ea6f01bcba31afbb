// Stand-in for an ad SDK internal not in the sources: the host's privacy and config switches as the SDK
package com.bytedance.sdk.openadsdk.privacy.config.model;

// reads them (what it may collect, the host-given device id and location). All off and empty until set.
import com.bytedance.sdk.openadsdk.api.config.location.LocationData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigSnapshot {
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private volatile LocationData locationData;

    /** Sets the switch read by the getter of that name (e.g. "isDebug"). */
    public void setSwitch(String getter, boolean on) { switches.put(getter, on); }
    /** Sets the text read by the getter of that name (e.g. "getDeviceId"). */
    public void setValue(String getter, String value) { if (value == null) values.remove(getter); else values.put(getter, value); }
    public void setLocationData(LocationData v) { locationData = v; }
    public LocationData getLocationData() { return locationData; }

    public boolean isLocationDisabled() { return Boolean.TRUE.equals(switches.get("isLocationDisabled")); }
    public boolean isCellInfoAllowed() { return Boolean.TRUE.equals(switches.get("isCellInfoAllowed")); }
    public boolean isTelephonyAllowed() { return Boolean.TRUE.equals(switches.get("isTelephonyAllowed")); }
    public boolean isWifiInfoAllowed() { return Boolean.TRUE.equals(switches.get("isWifiInfoAllowed")); }
    public boolean isAllowed() { return Boolean.TRUE.equals(switches.get("isAllowed")); }
    public boolean isEnabled() { return Boolean.TRUE.equals(switches.get("isEnabled")); }
    public boolean isCollectEnabled() { return Boolean.TRUE.equals(switches.get("isCollectEnabled")); }
    public boolean isNewSceneEnabled() { return Boolean.TRUE.equals(switches.get("isNewSceneEnabled")); }
    public boolean isSignEnabled() { return Boolean.TRUE.equals(switches.get("isSignEnabled")); }
    public boolean isStrictMode() { return Boolean.TRUE.equals(switches.get("isStrictMode")); }
    public boolean isUploadEnabled() { return Boolean.TRUE.equals(switches.get("isUploadEnabled")); }
    public boolean isAutoDownload() { return Boolean.TRUE.equals(switches.get("isAutoDownload")); }
    public boolean isBlocked() { return Boolean.TRUE.equals(switches.get("isBlocked")); }
    public boolean isDebug() { return Boolean.TRUE.equals(switches.get("isDebug")); }
    public boolean isLimited() { return Boolean.TRUE.equals(switches.get("isLimited")); }
    public boolean isPersonalized() { return Boolean.TRUE.equals(switches.get("isPersonalized")); }
    public boolean isSafe() { return Boolean.TRUE.equals(switches.get("isSafe")); }
    public String getDeviceId() { return values.get("getDeviceId"); }
    public String getConfigId() { return values.get("getConfigId"); }
    private boolean valid;
    public boolean isValid() { return valid; }
}
