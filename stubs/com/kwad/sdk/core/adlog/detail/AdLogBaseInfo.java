package com.kwad.sdk.core.adlog.detail;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogBaseInfo: the plain fields its JSON parser reads and writes. */
public class AdLogBaseInfo extends BaseResponseModel {
    public int errorCode;
    public String errorMsg;
    public int eventType;
    public boolean isSuccess;
    public int pageType;
    public int requestType;
    public int retryCount;
    public int status;
    public long timestamp;
    public int action;
    public int pendingCount;
    public long delay;
    public String message;
    public int maxQueueSize;
    public boolean discardEnabled;
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;

    public static AdLogBaseInfo create() {
        return new AdLogBaseInfo();
    }

    public AdLogBaseInfo setAction(int value) {
        this.action = value;
        return this;
    }

    public AdLogBaseInfo setPendingCount(int value) {
        this.pendingCount = value;
        return this;
    }

    public AdLogBaseInfo setDelay(long value) {
        this.delay = value;
        return this;
    }

    public AdLogBaseInfo setEventType(int value) {
        this.eventType = value;
        return this;
    }

    public AdLogBaseInfo setRetryCount(int value) {
        this.retryCount = value;
        return this;
    }

    public AdLogBaseInfo setStatus(int value) {
        this.status = value;
        return this;
    }

    public AdLogBaseInfo setMessage(String value) {
        this.message = value;
        return this;
    }

    public AdLogBaseInfo setMaxQueueSize(int value) {
        this.maxQueueSize = value;
        return this;
    }

    public AdLogBaseInfo setDiscardEnabled(boolean value) {
        this.discardEnabled = value;
        return this;
    }

    public AdLogBaseInfo setTemplate(com.kwad.sdk.core.response.model.AdTemplate value) {
        this.adTemplate = value;
        return this;
    }
}
