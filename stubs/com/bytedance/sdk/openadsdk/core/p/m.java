// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.p;

import com.bytedance.sdk.openadsdk.core.config.yr;

import org.json.JSONObject;

public class m {
    public static void s(yr ad, String adId, String type, JSONObject extra) {}
}
