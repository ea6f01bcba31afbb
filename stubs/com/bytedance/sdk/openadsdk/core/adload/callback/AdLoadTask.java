// Stand-in for an ad SDK internal not in the sources: one ad's load steps (loaded, material cached, ready sent).
package com.bytedance.sdk.openadsdk.core.adload.callback;

public interface AdLoadTask {
    void onLoaded();
    void onCached();
    void onDispatch();
}
