// Stand-in for the ad SDK's express render request (not in the sources): the touch point and payload its callers read.
package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.component.adexpress.RenderRequest;

import org.json.JSONObject;

public class AdRequest extends RenderRequest {
    public float touchX;
    public float touchY;
    private JSONObject payload;

    public JSONObject getPayload() { return payload; }
}
