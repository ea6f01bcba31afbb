// Stand-in for an ad SDK internal not in the sources: the image url and cache key an ugeno image shows for an ad.
package com.bytedance.sdk.openadsdk.media;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONObject;

public class ImageSourceBuilder {
    public static String buildUrl(AdInfo3 ad, JSONObject data) { return null; }

    public static String buildKey(AdInfo3 ad) { return null; }
}
