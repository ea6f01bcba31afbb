// Stand-in for an ad SDK internal not in the sources: hears an ad load (wraps another listener).
package com.bytedance.sdk.openadsdk.bridge.load.listener.base;

import com.bytedance.sdk.openadsdk.api.ad.model.AdResponse;

public abstract class AdLoadListener {
    private final Object delegate;

    public AdLoadListener(Object delegate) { this.delegate = delegate; }

    public abstract void onAdLoaded(AdResponse response);

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onAdCached(AdResponse response);

    public abstract void onVideoCached();
}
