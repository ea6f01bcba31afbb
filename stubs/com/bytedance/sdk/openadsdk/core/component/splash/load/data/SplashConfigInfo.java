// Stand-in for an ad SDK internal not in the sources: the splash's show config (countdown seconds, image loader);
// defaults until set.
package com.bytedance.sdk.openadsdk.core.component.splash.load.data;

import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;

public class SplashConfigInfo {
    private int countdownTime;
    private ImageLoader imageLoader;

    public int getCountdownTime() { return countdownTime; }
    public ImageLoader getImageLoader() { return imageLoader; }
}
