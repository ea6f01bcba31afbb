// Stand-in for an ad SDK internal not in the sources: the caller's listener for one load request.
package com.bytedance.sdk.openadsdk.core.adload.callback;

public interface AdLoadCallbackHolder {
    void onAdLoaded(Object ad);
    void onVideoCached(Object ad);
    void onError(int code, String message);
}
