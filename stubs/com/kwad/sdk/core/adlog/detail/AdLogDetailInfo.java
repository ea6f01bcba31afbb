package com.kwad.sdk.core.adlog.detail;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogDetailInfo: the plain fields its JSON parser reads and writes. */
public class AdLogDetailInfo extends BaseResponseModel {
    public int count;
    public int errorCode;
    public int retryCount;
    public int status;
    public String url;
    public int action;
    public int eventType;
    public String errorTag;
    public String errorMessage;
    public int dataType;
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;

    public static AdLogDetailInfo create() {
        return new AdLogDetailInfo();
    }

    public AdLogDetailInfo setAction(int value) {
        this.action = value;
        return this;
    }

    public AdLogDetailInfo setEventType(int value) {
        this.eventType = value;
        return this;
    }

    public AdLogDetailInfo setErrorTag(String value) {
        this.errorTag = value;
        return this;
    }

    public AdLogDetailInfo setErrorCode(int value) {
        this.errorCode = value;
        return this;
    }

    public AdLogDetailInfo setErrorMessage(String value) {
        this.errorMessage = value;
        return this;
    }

    public AdLogDetailInfo setDataType(int value) {
        this.dataType = value;
        return this;
    }

    public AdLogDetailInfo setRetryCount(int value) {
        this.retryCount = value;
        return this;
    }

    public AdLogDetailInfo setTemplate(com.kwad.sdk.core.response.model.AdTemplate value) {
        this.adTemplate = value;
        return this;
    }
}
