// Stand-in for the ad SDK's internal AdModel (not in the sources): the page host the JS-bridge handlers
// talk to (the ad's web/template view). Only the members the handlers call; the SDK's hosts implement it.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import org.json.JSONObject;

public interface AdModel {
    Context getContext();

    JSONObject getAdInfo();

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

    /** One API call of the page. */
    class Message {
        public String type;
        public String func;
        public JSONObject params;
    }
}
