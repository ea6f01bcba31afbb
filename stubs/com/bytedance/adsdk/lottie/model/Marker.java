// Stand-in for the ad SDK's internal Marker (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.model;

public class Marker {
    public Marker() {}
    public Marker(String string, float f, float f2) {}
}
