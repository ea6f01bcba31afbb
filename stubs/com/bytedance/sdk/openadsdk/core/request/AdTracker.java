// Stand-in for an ad SDK internal not in the sources: asks the ad server for the ads of a playable ad; no network here, so the listener is not called.
package com.bytedance.sdk.openadsdk.core.request;

import com.bytedance.sdk.openadsdk.api.model.ad.AdData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;

import org.json.JSONObject;

public class AdTracker {
    public static void requestAds(AdInfo3 adInfo, JSONObject extra, AdLoadListener listener, AdData material) {}
}
