// Stand-in for an ad SDK internal not in the sources: an activity told when its video shows or hides.
package com.bytedance.sdk.openadsdk.core.activity;

public interface VideoVisibilityHost {
    void onVideoVisibilityChanged(boolean visible);
}
