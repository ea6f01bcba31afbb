// Stand-in for the ad SDK's internal Font (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.model;

public class Font {
    public String getName() { return null; }
}
