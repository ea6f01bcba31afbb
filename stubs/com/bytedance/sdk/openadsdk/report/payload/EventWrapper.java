/** Stand-in for an ad SDK internal not in the sources: one video event to report (the ad, its type name, the report JSON, the event's payload). */
package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.event.payload.EventPayload;

import org.json.JSONObject;

public class EventWrapper<T extends EventPayload> {
    private final AdInfo3 adInfo;
    private final String adTypeName;
    private final JSONObject extraJson;
    private final EventPayload payload;
    private boolean flag;

    public EventWrapper(AdInfo3 adInfo, String adTypeName, JSONObject extraJson, EventPayload payload) {
        this.adInfo = adInfo;
        this.adTypeName = adTypeName;
        this.extraJson = extraJson == null ? new JSONObject() : extraJson;
        this.payload = payload;
    }

    public AdInfo3 getAdInfo() { return adInfo; }
    public String getAdTypeName() { return adTypeName; }
    public JSONObject getExtraJson() { return extraJson; }
    public EventPayload getPayload() { return payload; }
    public void setFlag(boolean v) { flag = v; }
    /** Whether the event is flagged for the track-type check (set by the reporter). */
    public boolean isReportEnabled() { return flag; }
}
