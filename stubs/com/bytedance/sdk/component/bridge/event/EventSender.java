// Stand-in for the ad SDK's internal EventSender (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.bridge.event;

import java.util.Map;

public class EventSender {
    public void send(Map map) {}
}
