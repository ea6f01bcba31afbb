package com.bytedance.sdk.openadsdk.core.ugeno;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ActionCallback {
    public void onSuccess() {}
    public void onFailure(int p0, String p1) {}
}
