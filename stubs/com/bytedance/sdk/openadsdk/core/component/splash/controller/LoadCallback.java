/** Stand-in for an ad SDK internal not in the sources: what a splash load tells its caller (the ad, or the failed load's state). */
package com.bytedance.sdk.openadsdk.core.component.splash.controller;

public interface LoadCallback<T, E> {
    void onAdLoaded(T ad);
    void onError(E error);
}
