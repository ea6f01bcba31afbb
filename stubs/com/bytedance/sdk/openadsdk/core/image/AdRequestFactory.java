package com.bytedance.sdk.openadsdk.core.image;

import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.openadsdk.core.config.ResourceMetric;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdRequestFactory {
    public static AdRequestFactory getInstance() { return null; }
    public AdRequestFactory.Monitor getMonitor() { return null; }
    public AdRequestFactory.ImageLoader getImageLoader() { return null; }

    public static class ImageLoader {
        public void loadWithOptions(ImageRequest p0, com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader.ImageCallback p1, int p2, int p3, String p4, int p5, ImageOptions p6, boolean p7) {}
    }

    public static class Monitor {
        public ResourceMetric getResourceMetric() { return null; }
    }
}
