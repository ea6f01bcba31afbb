// Stand-in for the ad SDK's internal UploadEvent (not in the sources): one event to upload (sequence, creation
// time, payload); the event queue reads it as a ResponseConfig.
package com.bytedance.sdk.component.eventlog.upload.model.event;

import com.bytedance.sdk.component.ei.response.ResponseConfig;

import org.json.JSONObject;

public interface UploadEvent extends ResponseConfig {
    long getSequence();
    long getCreateTime();
    JSONObject buildPayload(String string);
    default JSONObject parseJson(String string) { return buildPayload(string); }
    default long getMinValue() { return getCreateTime(); }
    default long getMaxValue() { return getSequence(); }
}
