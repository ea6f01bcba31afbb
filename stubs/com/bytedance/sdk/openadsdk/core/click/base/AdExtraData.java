// Stand-in for an ad SDK internal not in the sources: an ad click handler (the page controllers are ones);
// handles nothing here.
package com.bytedance.sdk.openadsdk.core.click.base;

public class AdExtraData implements com.bytedance.sdk.openadsdk.core.download.api.DownloadTask2 {
    private boolean pending;
    public void setPending(boolean v) { pending = v; }
    @Override
    public void handle(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, boolean a1) {}
    private com.bytedance.sdk.openadsdk.TTAppDownloadListener downloadListener;
    @Override
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener v) { downloadListener = v; }
    private Callback callback;
    private int clickAction;
    private boolean pauseState;
    private boolean paused;
    @Override
    public void setCallback(Callback v) { callback = v; }
    @Override
    public void setClickAction(int v) { clickAction = v; }
    @Override
    public void setPauseState(boolean v) { pauseState = v; }
    @Override
    public void setPaused(boolean v) { paused = v; }
    @Override
    public void pause() {}
    @Override
    public void resume() {}
    @Override
    public void stop() {}
    private int type;
    public int getType() { return type; }
    private final java.util.Map<String, Object> params = new java.util.HashMap<>();
    public java.util.Map<String, Object> getParams() { return params; }
    private com.bytedance.sdk.openadsdk.core.preload.controller.PlayStateCallback playStateCallback;
    public void setPlayStateCallback(com.bytedance.sdk.openadsdk.core.preload.controller.PlayStateCallback v) { playStateCallback = v; }
    private final java.util.Map<Integer, com.bytedance.sdk.openadsdk.core.preload.bridge.handler.CommandHandler> handlers = new java.util.HashMap<>();
    public void registerHandler(int type, com.bytedance.sdk.openadsdk.core.preload.bridge.handler.CommandHandler handler) { handlers.put(type, handler); }
    public void bind(org.json.JSONObject extras, boolean flag) {}
    public void dispatchState(com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags.StateSource source) {}
    public void detach(android.content.Context context) {}
    public void release() {}
    public void initialize(boolean visible) {}
    public void setActivity(android.app.Activity activity) {}
}
