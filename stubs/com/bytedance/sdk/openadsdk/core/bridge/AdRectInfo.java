// Stand-in for the ad SDK's ad-rect measurement (not in the sources): the largest and actual rects and the exceeding area rate.
package com.bytedance.sdk.openadsdk.core.bridge;

import org.json.JSONObject;

public class AdRectInfo {
    private JSONObject maxRectJson;
    private JSONObject actualRectJson;
    private float exceedAreaRate;

    public JSONObject getMaxRectJson() { return maxRectJson; }
    public float getExceedAreaRate() { return exceedAreaRate; }
    public JSONObject getActualRectJson() { return actualRectJson; }
}
