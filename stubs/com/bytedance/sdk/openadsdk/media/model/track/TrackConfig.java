/** Stand-in for an ad SDK internal not in the sources: the ad's media track list (as JSON text). */
package com.bytedance.sdk.openadsdk.media.model.track;

public class TrackConfig {
    private String tracksJson;

    public String getTracksJson() { return tracksJson; }
}
