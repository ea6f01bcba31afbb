// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.res.layout;

public interface SplashLayoutFactory {
    default android.view.View createView(android.content.Context appConfig) { return null; }
}
