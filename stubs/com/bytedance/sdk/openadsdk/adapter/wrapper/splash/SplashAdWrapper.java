// Stand-in for a Pangle SDK adapter internal not in the sources: the splash ad handed to the developer's
// listener, over the SDK's ad object.
package com.bytedance.sdk.openadsdk.adapter.wrapper.splash;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashAdWrapper extends CSJSplashAd {
    private final Object ad;

    public SplashAdWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
