// Stand-in for the ad SDK's internal lottie marker model (not in the sources).
package com.bytedance.adsdk.lottie.model;

public class Marker {
    private final String name;
    private final float startFrame;
    private final float durationFrames;

    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.startFrame = startFrame;
        this.durationFrames = durationFrames;
    }
}
