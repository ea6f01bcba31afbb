// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.render.video;

public class BaseAdRenderer {
    private com.bytedance.sdk.openadsdk.core.video.controller.VideoController videoController;
    public void setVideoController(com.bytedance.sdk.openadsdk.core.video.controller.VideoController a0) { videoController = a0; }
    private com.bytedance.sdk.openadsdk.core.click.base.AdExtraData downloadHelper;
    public void setDownloadHelper(com.bytedance.sdk.openadsdk.core.click.base.AdExtraData v) { downloadHelper = v; }

    protected android.content.Context context;
    protected com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo;
    protected android.view.View contentView;
    protected RenderContext renderContext = new RenderContext();
    protected RenderConfig renderConfig = new RenderConfig();
    private int bannerMode;

    public void applyBannerMode(int mode) { bannerMode = mode; }
    public void beforeClick() {}
    public void afterClick() {}
    public int reportAdEvent(java.util.Map<String, Object> extraInfo, com.bytedance.sdk.openadsdk.core.clickfilter.AdCallback adCallback) { return 0; }

    /** Told of a click before it is handled. */
    public interface AdInterceptor {
        void intercept(android.view.View view, com.bytedance.sdk.openadsdk.core.config.ClickEventInfo touchInfo);
    }

    /** The click's context: plain values, defaults until set. */
    public static class RenderContext {
        private boolean videoBlocked;
        private AdInterceptor interceptor;
        private com.bytedance.sdk.openadsdk.core.config.ClickEventInfo touchInfo;
        private final java.util.Map<String, Object> eventExtra = new java.util.HashMap<>();
        private String eventTag;
        private int source;
        private com.bytedance.sdk.openadsdk.core.click.base.AdExtraData extraData;
        private int extraFlag;
        private boolean directOpenAllowed;
        private boolean fromVideo;

        public boolean isVideoBlocked() { return videoBlocked; }
        public AdInterceptor getInterceptor() { return interceptor; }
        public com.bytedance.sdk.openadsdk.core.config.ClickEventInfo getTouchInfo() { return touchInfo; }
        public java.util.Map<String, Object> getEventExtra() { return eventExtra; }
        public String getEventTag() { return eventTag; }
        public int getSource() { return source; }
        public com.bytedance.sdk.openadsdk.core.click.base.AdExtraData getExtraData() { return extraData; }
        public int getExtraFlag() { return extraFlag; }
        public boolean isDirectOpenAllowed() { return directOpenAllowed; }
        public boolean isFromVideo() { return fromVideo; }
    }

    /** The clicked element's config: plain values, defaults until set. */
    public static class RenderConfig {
        private String targetUrl;
        private int position;
        private boolean buttonClick;

        public String getTargetUrl() { return targetUrl; }
        public int getPosition() { return position; }
        public boolean isButtonClick() { return buttonClick; }
    }

    private int progress;
    public void updateProgress(int v) { progress = v; }
    private final State state = new State();
    public State getState() { return state; }
    /** The renderer's state. */
    public static class State {
        private boolean finished;
        public boolean isFinished() { return finished; }
    }
    private com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel adModel;
    public void setAdModel(com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel v) { adModel = v; }
    private ClickCallback clickCallback;
    public void setClickCallback(ClickCallback v) { clickCallback = v; }
    /** Told of a handled click. */
    public interface ClickCallback {
        void onClick(android.view.View view, int type);
    }
}
