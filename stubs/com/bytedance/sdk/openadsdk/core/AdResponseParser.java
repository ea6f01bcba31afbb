// Stand-in for an ad SDK internal not in the sources: the ad response parser (parses nothing here).
package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

public class AdResponseParser {
    public static class Result {
        public com.bytedance.sdk.openadsdk.core.config.AdResponse adResponse;
        public static Result parse(JSONObject json) { return null; }
    }
    /** The answer of a reward check. */
    public static class Response {
        public com.bytedance.sdk.openadsdk.core.config.ShareInfo shareInfo;
    }
}
