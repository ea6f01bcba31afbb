// Stand-in for the ad SDK's internal ResponseConfig (not in the sources): the event a cached item carries, as
// the event queue reads it (its payload, its creation time and sequence for ordering). The upload event type
// (eventlog.upload.model.event.UploadEvent) is the same thing under its own names and extends it.
package com.bytedance.sdk.component.ei.response;

import org.json.JSONObject;

public interface ResponseConfig {
    JSONObject parseJson(String string);
    long getMinValue();
    long getMaxValue();
}
