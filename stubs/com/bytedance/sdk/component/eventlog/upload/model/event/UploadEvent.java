// Stand-in for the ad SDK's internal UploadEvent (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.upload.model.event;

import org.json.JSONObject;

public interface UploadEvent {
    long getSequence();
    long getCreateTime();
    JSONObject buildPayload(String string);
}
