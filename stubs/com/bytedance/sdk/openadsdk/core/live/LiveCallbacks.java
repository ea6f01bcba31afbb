// Stand-in for the ad SDK's live-room callbacks (not in the sources): the answer of a live-SDK call.
package com.bytedance.sdk.openadsdk.core.live;

public class LiveCallbacks {
    public interface ResultCallback {
        void onResult(Object result);
    }
}
