// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.live.ad;

public class LiveHandleCallback {
    public void onResult(int result) { }
}
