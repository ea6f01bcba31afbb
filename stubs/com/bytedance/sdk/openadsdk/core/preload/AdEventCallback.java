// Stand-in for the ad SDK's install-guide image preload callback (not in the sources): the preload calls its implementers answer.
package com.bytedance.sdk.openadsdk.core.preload;

public interface AdEventCallback {
    boolean preloadCover(String posId, String url, String packageName, String tag, int flag, String source, String sourceId);

    boolean preloadImage(String posId, String url, String packageName, int adType, String tag, String extra, int flag, String source, String sourceId);
}
