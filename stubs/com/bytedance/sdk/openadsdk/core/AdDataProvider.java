// Stand-in for an ad SDK internal not in the sources: the ad network layer's callback types.
package com.bytedance.sdk.openadsdk.core;

public class AdDataProvider {
    public interface CacheCallback {
        void onResult(boolean isCached, long duration, long millis);
    }
    /** Asks whether the ad's material is cached: no material cache here, so it is not. */
    public void queryCache(String uniqueKey, String cacheTag, CacheCallback callback) {
        if (callback != null) callback.onResult(false, 0, 0);
    }
    public interface ResponseCallback<T> {
        void onError(int code, String message);
        void onSuccess(T result);
    }
    public interface LoadListener {
        void onAdLoaded(com.bytedance.sdk.openadsdk.core.config.AdResponse response, com.bytedance.sdk.openadsdk.core.config.EventLog eventLog);
        void onError(int code, String message, com.bytedance.sdk.openadsdk.core.config.EventLog eventLog);
    }
    /** Asks the server to check a reward: no network here, so no answer comes. */
    public void verifyReward(org.json.JSONObject params, ResponseCallback<AdResponseParser.Response> callback) {}
}
