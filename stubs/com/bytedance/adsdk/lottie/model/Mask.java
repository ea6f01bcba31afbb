// Stand-in for the ad SDK's internal lottie mask model (not in the sources; the renderer is not rebuilt).
package com.bytedance.adsdk.lottie.model;

public class Mask {
}
