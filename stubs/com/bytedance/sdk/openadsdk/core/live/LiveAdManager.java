// Stand-in for the ad SDK's live-room ad manager (not in the sources). The live-room SDK is not there: no ad is a
// live ad, the live SDK never gets ready, a live action is not handled (-1) and collects only the ad's own parameters.
package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.NativeAdInfo;

import java.util.Map;

public class LiveAdManager {
    private static final LiveAdManager INSTANCE = new LiveAdManager();

    public static LiveAdManager getInstance() { return INSTANCE; }

    public boolean isLiveAd(AdInfo3 ad) { return false; }

    /** The live SDK's state (2: ready); it is never ready here. */
    public int getState() { return 0; }

    /** Starts the live SDK; -1: there is none, the callback is not called. */
    public int init(LiveCallbacks.ResultCallback callback, boolean preview) { return -1; }

    /** Opens a live room by name; -1: there is no live SDK. */
    public int launch(String name) { return -1; }

    /** Opens the live room for a click; -1 when no live room takes it. */
    public int handleAction(Context context, AdInfo3 ad, Map<String, Object> params) { return -1; }

    public void collectParams(View view, NativeAdInfo info, Map<String, Object> params, Map<String, Object> extra) {
        if (params != null && extra != null) params.putAll(extra);
    }
    private String currentText;
    public String getCurrentText() { return currentText; }
    private int liveStatus;
    public int getLiveStatus() { return liveStatus; }
    /** The live status for an ad: the one status kept here. */
    public int getLiveStatus(com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad) { return liveStatus; }
    public void report(String p0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 p1, long p2) {}
    public void onShow() {}
    private Object liveInfo;
    public Object getLiveInfo() { return liveInfo; }
    public void onClick(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) {}
    public void setSource(com.bytedance.sdk.openadsdk.crash.SourceType p0) {}
    public int checkLiveClick(android.content.Context p0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 p1, java.util.Map<String,Object> p2) { return 0; }
    public int tryLive(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, com.bytedance.sdk.openadsdk.core.live.ad.LiveStatusListener a1, java.lang.String a2) { return 0; }
    private int mode;
    public int getMode() { return mode; }
    public void markAd(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {}
    public void markAd(Object a0) {}
    /** How the live flow took the ad (0: it did not; no live flow here). */
    public int handleLiveAd(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, com.bytedance.sdk.openadsdk.core.live.ad.LiveHandleCallback a1, java.lang.String a2) { return 0; }
    private String appId;
    /** The live plug-in's app id (none here). */
    public String getAppId() { return appId; }
}
