// Stand-in for an ad SDK internal not in the sources: whether an ad's video plays through the Upie engine (it
// does not: the engine is not there) and its Upie settings.
package com.bytedance.sdk.openadsdk.effect;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONObject;

public class UpieHelper {
    public static boolean isUpieVideo(AdInfo3 adInfo) { return false; }
    public static boolean isUpieOverlay(AdInfo3 adInfo) { return false; }
    public static JSONObject getUpieConfig(AdInfo3 adInfo) { return null; }
}
