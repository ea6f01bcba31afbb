// Stand-in for the ad SDK's internal EventRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.dispatch.request;

public class EventRequest {
    public EventRequest() {}
    public EventRequest(String string) {}
    public EventRequest withAd(org.json.JSONObject ad) { return this; }
    public EventRequest withParams(java.util.Map<String, Object> params) { return this; }
    public EventRequest build() { return this; }
    public void execute() {}
}
