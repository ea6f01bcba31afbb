/** Stand-in for an ad SDK internal not in the sources: one splash load request (slot, timing record, timeout, ids). */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;

public class SplashRequest {
    private AdData adData;
    private EventRecord eventRecord;
    private long timeout;
    private String requestId;

    public AdData getAdData() { return adData; }
    public EventRecord getEventRecord() { return eventRecord; }
    public long getTimeout() { return timeout; }
    public String getRequestId() { return requestId; }
    private int errorCode;
    private String errorMessage;
    /** The slot of the request's ad data. */
    public String getSlotId() { return adData == null ? null : adData.getSlotId(); }
    /** Records the failed first load's code / message on the request. */
    public void applyError(int code) { errorCode = code; }
    public void applyError(String message) { errorMessage = message; }
}
