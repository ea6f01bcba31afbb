// Stand-in for a Pangle SDK adapter internal not in the sources: turns the ad object a splash event carries into
// what SplashAdWrapper wraps (here the object itself).
package com.bytedance.sdk.openadsdk.adapter.wrapper.splash;

public class AdObjectConverter {
    public static Object convert(Object ad) {
        return ad;
    }
}
