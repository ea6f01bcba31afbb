/*
 * Singleton DeviceInfoProvider that forwards every identifier getter to a static DeviceInfoSource
 * registered through setDeviceInfo. While no source is set, each getter returns the same fallback
 * JSON string, built by buildFallbackJson(false, "", 2), rather than an identifier. The source is
 * static and so independent of the instance, which means setDeviceInfo may be called before or
 * after getInstance. Each getter reads the static field once into a local, so the null check and
 * the delegated call use the same reference even if setDeviceInfo runs at the same time.
 */
package com.kwad.sdk.device;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;


import org.json.JSONObject;

public class DeviceInfoManager implements DeviceInfoProvider {
    /**
     * Volatile so that the object created inside the lock is fully visible to threads that read
     * the field.
     */
    private static volatile DeviceInfoManager instance;
    /**
     * Shared by every getter and replaced as a whole by setDeviceInfo. While it is null, every
     * getter takes the fallback path.
     */
    private static DeviceInfoSource deviceInfo;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DeviceInfoManager() {
    }

    /**
     * Creates the instance on the first call. The null check is repeated inside the class lock, so
     * only one instance is ever built, and every later call returns that same one.
     */
    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a JSON object with three entries: z and i are stored as strings through
     * String.valueOf, and obj is stored as given. For example, (false, "", 2) gives the values
     * "false", "" and "2" under three fixed keys. Key order in the output follows HashMap
     * iteration, not the order of the put calls.
     */
    public static String buildFallbackJson(boolean z, Object obj, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put(NativeDecoder.decode(new byte[0], 34), String.valueOf(z));
        hashMap.put(NativeDecoder.decode(new byte[0], 131), obj);
        hashMap.put(NativeDecoder.decodeString(new byte[0], 170), String.valueOf(i));
        return new JSONObject(hashMap).toString();
    }

    /**
     * Rebuilt on every call rather than cached, so each getter without a source returns a new but
     * equal string.
     */
    private static String getFallbackJson() {
        return buildFallbackJson(false, "", 2);
    }

    /**
     * Accepts null, which sends every getter back to the fallback JSON. A non-null source takes
     * effect for all callers at once, because the field is static.
     */
    public static void setDeviceInfo(DeviceInfoSource deviceInfoSource) {
        deviceInfo = deviceInfoSource;
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getAndroidId() {
        // Copied to a local so that a concurrent setDeviceInfo(null) cannot turn the checked
        // reference null between the check and the call.
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getAndroidId();
        }
        // The fallback is JSON text, not an id value, so callers that expect a plain identifier
        // must handle this shape.
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getAppId() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getAppId();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getBrand() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getBrand();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getCarrier() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getCarrier();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getCountry() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getCountry();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getDeviceId() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        // Whatever the source returns, null included, is passed through unchanged; only a missing
        // source triggers the fallback.
        if (deviceInfoSource != null) {
            return deviceInfoSource.getDeviceId();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getIccId() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getIccId();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getImei() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        // Same read-once pattern; every getter returns an equal fallback string, so callers cannot
        // tell which field was asked for from the fallback alone.
        if (deviceInfoSource != null) {
            return deviceInfoSource.getImei();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getIp() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getIp();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getLanguage() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getLanguage();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getLocation() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getLocation();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getMacAddress() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getMacAddress();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getManufacturer() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getManufacturer();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getModel() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getModel();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getNetworkType() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getNetworkType();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getOaid() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            // Delegates to the source's own getOaid; this class adds no caching or transformation.
            return deviceInfoSource.getOaid();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getOsVersion() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getOsVersion();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getSdkVersion() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        if (deviceInfoSource != null) {
            return deviceInfoSource.getSdkVersion();
        }
        return getFallbackJson();
    }

    @Override // com.kwad.sdk.device.DeviceInfoProvider
    public final String getSerialNumber() {
        DeviceInfoSource deviceInfoSource = deviceInfo;
        // Last getter of the set; each of the DeviceInfoProvider methods shown follows the
        // identical delegate-or-fallback path.
        if (deviceInfoSource != null) {
            return deviceInfoSource.getSerialNumber();
        }
        return getFallbackJson();
    }
}
