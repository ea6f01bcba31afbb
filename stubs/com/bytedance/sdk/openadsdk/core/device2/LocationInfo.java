// Stand-in for an ad SDK internal not in the sources: one location fix (latitude, longitude, time in ms).
package com.bytedance.sdk.openadsdk.core.device2;

public class LocationInfo {
    public float latitude;
    public float longitude;
    public long timestamp;

    public LocationInfo(float latitude, float longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }
}
