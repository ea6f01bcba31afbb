package com.kwad.sdk.device;

/** Stand-in for the SDK's device-info interface (not in the sources): what DeviceInfoManager answers. */
public interface DeviceInfoProvider {
    String getAndroidId();

    String getAppId();

    String getBrand();

    String getCarrier();

    String getCountry();

    String getDeviceId();

    String getIccId();

    String getImei();

    String getIp();

    String getLanguage();

    String getLocation();

    String getMacAddress();

    String getManufacturer();

    String getModel();

    String getNetworkType();

    String getOaid();

    String getOsVersion();

    String getSdkVersion();

    String getSerialNumber();
}
