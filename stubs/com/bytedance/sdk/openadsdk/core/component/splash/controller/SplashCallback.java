/** Stand-in for an ad SDK internal not in the sources: what a splash material loader tells its caller (ready, failed, a secondary ready ad). */
package com.bytedance.sdk.openadsdk.core.component.splash.controller;

public interface SplashCallback<T, E> {
    void onSuccess(T ad);

    void onFailure(E error);

    void onSecondary(T ad);
}
