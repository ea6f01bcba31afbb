// Stand-in for an ad SDK internal not in the sources: hears the click on an item of a click's download dialog.
package com.bytedance.sdk.openadsdk.core.preload.callback;

public interface RequestResult {
    void onItemClick();
}
