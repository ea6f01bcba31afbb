// Stand-in for an ad SDK internal not in the sources: told when a click page's loader is done.
package com.bytedance.sdk.openadsdk.core.download.impl.callback;

public interface PageLoadCallback {
    void onLoaded();
}
