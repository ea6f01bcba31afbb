// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.bridge.model.listener;

public class AdEventListener {
    public void onEvent(int a0, java.util.Map a1) {}
}
