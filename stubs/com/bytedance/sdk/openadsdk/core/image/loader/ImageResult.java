package com.bytedance.sdk.openadsdk.core.image.loader;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ImageResult {
    public ImageResult() {}
    public ImageResult(Object p0, int p1) {}
    public boolean isSuccess() { return false; }
}
