// Stand-in for the ad SDK's internal Mask (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.model;

public class Mask {
}
