// Stand-in for an ad SDK internal not in the sources: builds one ad event and hands it to its callback.
package com.bytedance.sdk.openadsdk.core.event;

import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;

public class ReportBuilder {
    private String timestamp;
    private String tag;
    private String slotName;
    private String label;

    public ReportBuilder setTimestamp(String v) { timestamp = v; return this; }
    public ReportBuilder setTag(String v) { tag = v; return this; }
    public ReportBuilder setSlotName(String v) { slotName = v; return this; }
    public ReportBuilder setLabel(String v) { label = v; return this; }
    private String category;
    private String value;
    private String extra;
    public ReportBuilder category(String v) { category = v; return this; }
    public ReportBuilder value(String v) { value = v; return this; }
    public ReportBuilder extra(String v) { extra = v; return this; }

    /** Fills the event through the callback; no event pipeline here, so it is not sent on. */
    public void send(ReportCallback callback) {
        if (callback == null) return;
        try {
            callback.onReport(new org.json.JSONObject());
        } catch (org.json.JSONException ignored) {
        }
    }
}
