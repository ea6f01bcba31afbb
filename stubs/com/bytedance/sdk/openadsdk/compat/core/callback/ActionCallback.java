package com.bytedance.sdk.openadsdk.compat.core.callback;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface ActionCallback {
    void onComplete();
}
