// Stand-in for the ad SDK's live-ad handler interface (not in the sources): the calls its live handlers answer.
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.Map;
import java.util.function.Function;

public interface AdEventListener {
    void setCallback(Function<SparseArray<Object>, Object> function);

    boolean isValidType(String imageUrls, int type);

    void onAdShown(AdInfo3 adInfo);

    void onPlayStart();

    long getElapsed();

    void onEvent(String placement, AdInfo3 adInfo, long traceId);

    boolean isReady();

    default void release() {}

    int open(android.content.Context context, AdInfo3 adInfo, Map<String, Object> extras);

    int showFallback(android.content.Context context, AdInfo3 adInfo, Map<String, Object> extras);

    default boolean buildParams(AdInfo3 adInfo) { return false; }

    int preload(AdInfo3 adInfo, LiveOpenConfig config, String landingUrl);

    int getPlayResult(AdInfo3 adInfo);

    int getAdState();

    int getLoadState();

    default String getRequestId() { return null; }

    org.json.JSONObject getExtra();

    void setListener(com.bytedance.sdk.openadsdk.crash.SourceType type);

    int handleEvent(com.bytedance.sdk.openadsdk.core.live.jsbridge.LiveEvent event, boolean enabled);

    void onStatusChanged(String status, boolean active);

    int handleCommand(String command);

    /** The live plug-in's mode (0: none set). */
    default int getLiveMode() { return 0; }

    default void setSdkVersion(String version) {}

    default String getSdkVersion() { return null; }

    default boolean isHandled(AdInfo3 adInfo) { return false; }

    default boolean isSupported() { return false; }

    /** Asks the host to report the live plug-in's state (nothing to report here). */
    default void reportEvent() {}

    /** Opens the ad's live room; the callback hears a failed open (0: not taken). */
    default int requestLive(AdInfo3 adInfo, LiveHandleCallback callback, String key) { return 0; }
}
