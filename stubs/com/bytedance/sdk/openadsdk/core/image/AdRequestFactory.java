package com.bytedance.sdk.openadsdk.core.image;

import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.openadsdk.core.config.ResourceMetric;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

/**
 * Stand-in for the ad SDK's request factory (its code is not in the sources): the image loader and the resource
 * monitor its callers ask for. The SDK's image pipeline is not there: a load answers the callback with an error.
 */
public class AdRequestFactory {
    private static final AdRequestFactory INSTANCE = new AdRequestFactory();
    private final Monitor monitor = new Monitor();
    private final ImageLoader imageLoader = new ImageLoader();

    public static AdRequestFactory getInstance() { return INSTANCE; }
    public AdRequestFactory.Monitor getMonitor() { return monitor; }
    public AdRequestFactory.ImageLoader getImageLoader() { return imageLoader; }

    public static class ImageLoader {
        public void loadWithOptions(ImageRequest request, com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader.ImageCallback callback,
                                    int width, int height, String bizTag, int scaleType, ImageOptions options, boolean async) {
            if (callback != null) callback.onError(-1, "no image pipeline", null);
        }
    }

    public static class Monitor {
        private final ResourceMetric metric = new ResourceMetric();

        public ResourceMetric getResourceMetric() { return metric; }
    }
}
