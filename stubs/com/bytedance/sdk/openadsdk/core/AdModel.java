// Stand-in for the ad SDK's internal AdModel (not in the sources): the page host the JS-bridge handlers
// talk to (the ad's web/template view). Only the members the handlers call; the SDK's hosts extend it (the
// end card makes one for its activity); its answers are neutral until a host overrides them.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import org.json.JSONObject;

public class AdModel {
    private Context context;
    public AdModel() {}
    public AdModel(Context context) { this.context = context; }
    public Context getContext() { return context; }

    /** The ad the host shows. */
    public com.bytedance.sdk.openadsdk.core.config.AdInfo3 getAdInfo() { return null; }

    /** The page reports a click on the ad. */
    public void onAdClicked() { }

    public JSONObject getInfo() { return null; }

    public JSONObject getControllerJson() { return null; }

    public JSONObject getTrafficJson() { return null; }

    public int getAdStatus() { return 0; }

    public int getPageCount() { return 0; }

    public void updateAdState(JSONObject state) { }

    public void setPosition(float x, float y, float width, float height, int mode) { }

    public void show() { }

    public void close() { }

    public void refresh() { }

    public void performAction() { }

    public void pauseVideo() { }

    public void resumeVideo() { }

    public void setPlaybackRate(float rate) { }

    /** Hands a page's API call (type, function name, parameters) to the host; mode tells how it came in. */
    public JSONObject invokeMethod(Message message, int mode) { return null; }

    /** The host's render view (null before it has one). */
    public RenderView getRenderView() { return null; }

    /** Keeps a page's timer task until the ad is rendered. */
    public void addDelayedTask(com.bytedance.sdk.openadsdk.core.trigger.DelayedTask task) { }

    /** The ad's easy-play interaction-area component, if it has one. */
    public com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent2 getInteractComponent() { return null; }

    /** Sends an event of the page to the ad's listeners. */
    public void sendEvent(String name, JSONObject data) { }

    /** The size the page asks the host view to take. */
    public void setSize(int width, int height) { }

    /** The size range the page allows the host view. */
    public void setSizeLimits(int minWidth, int maxWidth, int minHeight, int maxHeight) { }

    /** Loads more ads for the page; the listener hears the result. */
    public void loadAds(JSONObject request, com.bytedance.sdk.openadsdk.core.listener.AdLoadListener listener) { }

    /** The ads as a JSON array of their JSON forms. */
    public static org.json.JSONArray toJsonArray(java.util.List<com.bytedance.sdk.openadsdk.core.config.AdInfo3> ads) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (ads != null) {
            for (com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad : ads) {
                if (ad != null) array.put(ad.toJson());
            }
        }
        return array;
    }

    public interface RenderView {
        boolean isRendered();
    }

    /** One API call of the page. */
    public static class Message {
        public String type;
        public String func;
        public JSONObject params;
    }
    public int getInterceptType(boolean p0) { return 0; }
    public boolean canHandle(android.net.Uri p0) { return false; }
    public void handle(android.net.Uri p0) {}
    public void onResume() {}
    public void setViewVisible(boolean p0) {}
    public void onPause() {}
    public void notifyStateChange(int p0) {}
    public void onDestroy() {}
    public String getSessionTag() { return null; }
    public void setInteractive(boolean p0) {}
    public void setOnStateChangeListener(com.bytedance.sdk.component.widget.SSWebView.OnStateChangeListener a0) {}
    public AdModel setWebView(com.bytedance.sdk.component.widget.SSWebView a0) { return this; }
    public AdModel setMaterialMeta(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return this; }
    public AdModel setRenderResultListener(com.bytedance.sdk.openadsdk.core.bridge.RenderResultListener a0) { return this; }
    public boolean isRendered() { return false; }
    public AdModel setSourceTag(java.lang.String a0) { return this; }
    public Object notifyShow(java.lang.Object a0, boolean a1) { return null; }
    public AdModel setBridgeConfig(java.lang.Object a0) { return this; }
    public AdModel setAdType(int a0) { return this; }
    public AdModel setSizeProvider(com.bytedance.sdk.openadsdk.core.bridge.SizeProvider a0) { return this; }
    public AdModel setAppDescription(java.lang.Object a0) { return this; }
    public AdModel attachView(com.bytedance.sdk.component.widget.SSWebView a0) { return this; }
    public AdModel setClickAction(int a0) { return this; }
    public AdModel setEventReporter(com.bytedance.sdk.openadsdk.core.event.AdEventReporter a0) { return this; }
    public AdModel setEventTag(String a0) { return this; }
    public AdModel setExtraMap(java.util.Map<String, Object> a0) { return this; }
    public AdModel setWebViewLifecycle(com.bytedance.sdk.openadsdk.core.bridge.WebViewLifecycle a0) { return this; }
    public AdModel setCloseButton(android.view.View a0) { return this; }
    public AdModel setPlayableListener(com.bytedance.sdk.openadsdk.playable.PlayableListener a0) { return this; }
    public void resumeMedia() {}
    private int mediaIndex;
    public void setMediaIndex(int a0) { mediaIndex = a0; }
    public void pauseMedia() {}
    public Object play(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, int a1) { return null; }
    /** The ad's JSON form for a page (the ad's own JSON). */
    public static JSONObject buildJson(com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad, Object extra) { return ad == null ? null : ad.toJson(); }
    /** Adds the SDK's common page info to the JSON (none here). */
    public static void appendCommonInfo(JSONObject json) {}
}
