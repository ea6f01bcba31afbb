// Stand-in for the ad SDK's ad-event callback (not in the sources): the host side that hears the page's ad events.
package com.bytedance.sdk.openadsdk.bridge.event.callback;

import java.util.Map;

public interface AdEventListener {
    void onEvent(int event, Map<String, Object> data);
}
