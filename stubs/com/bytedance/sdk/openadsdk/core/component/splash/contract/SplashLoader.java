/** Stand-in for an ad SDK internal not in the sources: a splash material loader (image or video) of the load params. */
package com.bytedance.sdk.openadsdk.core.component.splash.contract;

import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashLoadParams;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;

public interface SplashLoader {
    void load(SplashLoadParams params, SplashCallback<SplashAdResult, SplashMaterial> callback);
}
