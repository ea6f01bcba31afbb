// Stand-in for an ad SDK internal not in the sources: the ad network layer's callback types.
package com.bytedance.sdk.openadsdk.core;

public class AdDataProvider {
    public interface ResponseCallback<T> {
        void onError(int code, String message);
        void onSuccess(T result);
    }
    public interface LoadListener {
        void onAdLoaded(com.bytedance.sdk.openadsdk.core.config.AdResponse response, com.bytedance.sdk.openadsdk.core.config.EventLog eventLog);
        void onError(int code, String message, com.bytedance.sdk.openadsdk.core.config.EventLog eventLog);
    }
}
