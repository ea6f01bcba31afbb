// Stand-in for the ad SDK's internal AdModel (not in the sources): the page host the JS-bridge handlers
// talk to (the ad's web/template view). Only the members the handlers call; the SDK's hosts implement it.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import org.json.JSONObject;

public interface AdModel {
    Context getContext();

    /** The ad the host shows. */
    com.bytedance.sdk.openadsdk.core.config.AdInfo3 getAdInfo();

    /** The page reports a click on the ad. */
    void onAdClicked();

    JSONObject getInfo();

    JSONObject getControllerJson();

    JSONObject getTrafficJson();

    int getAdStatus();

    int getPageCount();

    void updateAdState(JSONObject state);

    void setPosition(float x, float y, float width, float height, int mode);

    void show();

    void close();

    void refresh();

    void performAction();

    void pauseVideo();

    void resumeVideo();

    void setPlaybackRate(float rate);

    /** Hands a page's API call (type, function name, parameters) to the host; mode tells how it came in. */
    JSONObject invokeMethod(Message message, int mode);

    /** The host's render view (null before it has one). */
    RenderView getRenderView();

    /** Keeps a page's timer task until the ad is rendered. */
    void addDelayedTask(com.bytedance.sdk.openadsdk.core.trigger.DelayedTask task);

    /** The ad's easy-play interaction-area component, if it has one. */
    com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent2 getInteractComponent();

    /** Sends an event of the page to the ad's listeners. */
    void sendEvent(String name, JSONObject data);

    /** The size the page asks the host view to take. */
    void setSize(int width, int height);

    /** The size range the page allows the host view. */
    void setSizeLimits(int minWidth, int maxWidth, int minHeight, int maxHeight);

    /** Loads more ads for the page; the listener hears the result. */
    void loadAds(JSONObject request, com.bytedance.sdk.openadsdk.core.listener.AdLoadListener listener);

    /** The ads as a JSON array of their JSON forms. */
    static org.json.JSONArray toJsonArray(java.util.List<com.bytedance.sdk.openadsdk.core.config.AdInfo3> ads) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (ads != null) {
            for (com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad : ads) {
                if (ad != null) array.put(ad.toJson());
            }
        }
        return array;
    }

    interface RenderView {
        boolean isRendered();
    }

    /** One API call of the page. */
    class Message {
        public String type;
        public String func;
        public JSONObject params;
    }
    default int getInterceptType(boolean p0) { return 0; }
    default boolean canHandle(android.net.Uri p0) { return false; }
    default void handle(android.net.Uri p0) {}
    default void onResume() {}
    default void setViewVisible(boolean p0) {}
    default void onPause() {}
    default void notifyStateChange(int p0) {}
    default void onDestroy() {}
    default String getSessionTag() { return null; }
    default void setInteractive(boolean p0) {}
}
