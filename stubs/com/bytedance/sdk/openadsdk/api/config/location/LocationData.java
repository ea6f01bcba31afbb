// Stand-in for an ad SDK internal not in the sources: a location the host hands to the SDK.
package com.bytedance.sdk.openadsdk.api.config.location;

public class LocationData {
    private final double latitude;
    private final double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
