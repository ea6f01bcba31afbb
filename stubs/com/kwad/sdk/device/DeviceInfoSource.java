package com.kwad.sdk.device;

/** Stand-in for the SDK's device-info interface (not in the sources): what the host sets into DeviceInfoManager, the same answers as DeviceInfoProvider. */
public interface DeviceInfoSource extends DeviceInfoProvider {
}
