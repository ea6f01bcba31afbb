package com.bytedance.sdk.openadsdk.adapter.model.splash;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class SplashAdModel {
    /** The members a splash ad answers (neutral here; a splash ad overrides them). */
    public java.util.Map<String, Object> getMediaExtra() { return null; }
    public android.view.View getSplashCardView() { return null; }
    public com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager getMediationManager() { return null; }
    public void hideSkip() {}
    public int getBannerMode() { return 0; }
    public com.bykv.vk.openvk.api.proto.PluginValueSet getValueSet() { return null; }
    public void destroy() {}
    public void onResume() {}
    public void onPause(boolean isPlaying) {}
    public void setDownloadStatusListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {}
    public void setSplashAdSender(com.bytedance.sdk.openadsdk.splash.event.send.SplashAdSender sender) {}
    public void setSplashCardSender(com.bytedance.sdk.openadsdk.splash.event.send.SplashCardSender sender) {}
    public void setAdEventListener(com.bytedance.sdk.openadsdk.bridge.model.listener.AdEventListener listener) {}
    public android.view.View getExtraView() { return null; }
    public void render(android.view.ViewGroup view) {}
    public void win(Double price) {}
    public void loss(Double price, String adnName, String slotId) {}
    public void setEcpm(Double ecpm) {}
}
