// Stand-in for an ad SDK internal not in the sources: the stats event manager's listener type.
package com.bytedance.sdk.openadsdk.core.analytics;

import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

public class EventManager {
    /** Receives one report to send, the tag it is filtered by, and whether it may be stored. */
    public interface EventListener2 {
        void send(RequestBodyProvider provider, String tag, boolean stored);
    }
}
