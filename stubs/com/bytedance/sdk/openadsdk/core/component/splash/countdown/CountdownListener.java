// Stand-in for an ad SDK internal not in the sources: hears a splash countdown end.
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

public interface CountdownListener {
    void onFinish();
}
