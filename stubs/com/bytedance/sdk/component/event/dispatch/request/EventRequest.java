// Stand-in for the ad SDK's internal EventRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.dispatch.request;

public class EventRequest {
    public EventRequest() {}
    public EventRequest(String string) {}
}
