package com.kwad.sdk.utils;

import com.kwad.sdk.model.status.AppStatus;
import com.kwad.sdk.model.status.StatusInfo2;

/** Stand-in for the SDK's device-state collector (not in the sources): it hands out the shared status models; none here. */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static AppStatus getAppStatus() {
        return null;
    }

    public static StatusInfo2 getStatusInfo() {
        return null;
    }
}
