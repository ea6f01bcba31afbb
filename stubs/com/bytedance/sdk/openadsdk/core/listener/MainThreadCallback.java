// Stand-in for an ad SDK internal not in the sources: a load listener that answers on the main thread, tagged.
package com.bytedance.sdk.openadsdk.core.listener;

public interface MainThreadCallback {
    int getCallbackTag();
}
