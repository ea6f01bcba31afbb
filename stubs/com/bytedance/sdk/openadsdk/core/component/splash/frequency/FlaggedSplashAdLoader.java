// Stand-in for an ad SDK internal not in the sources: a splash ad loader (the flagged one); loads and renders nothing.
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashResource;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.LoadResult;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdWrapper;

public class FlaggedSplashAdLoader extends SplashAdLoader {
    @Override public void release() {}
    @Override public void showSplash() {}
    @Override public void loadMaterial(SplashMaterial ad, String eventTag, SplashLoadCallback loadCallback) {}
    @Override public void renderAd(AdWrapper response, AdData adData, boolean needTimeout) {}
    @Override public void renderSplash(LoadResult<SplashResource, SplashMaterial> ad, AdInfo3 adInfo, AdData adData, boolean needTimeout) {}
    @Override public void reportEvent(String clientEventLabel, String eventData, boolean isSdkEvent, boolean isMonitorEvent, Object extra) {}
}
