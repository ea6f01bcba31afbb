package com.kwad.sdk.commercial.report2;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialRequestInfo: the plain fields its JSON parser reads and writes. */
public class CommercialRequestInfo extends BaseResponseModel {
    public int errorCode;
    public String errorMsg;
    public String extraInfo;
    public int requestType;
    public int status;
    public int type;
    public int index;
    public String extra;
    public String extra1;
    public String extra2;
    public int firstValue;
    public int secondValue;
    public String keyword;
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;

    public static CommercialRequestInfo create() {
        return new CommercialRequestInfo();
    }

    public CommercialRequestInfo setType(int value) {
        this.type = value;
        return this;
    }

    public CommercialRequestInfo setIndex(int value) {
        this.index = value;
        return this;
    }

    public CommercialRequestInfo setExtra(String value) {
        this.extra = value;
        return this;
    }

    public CommercialRequestInfo setExtra1(String value) {
        this.extra1 = value;
        return this;
    }

    public CommercialRequestInfo setExtra2(String value) {
        this.extra2 = value;
        return this;
    }

    public CommercialRequestInfo setFirstValue(int value) {
        this.firstValue = value;
        return this;
    }

    public CommercialRequestInfo setSecondValue(int value) {
        this.secondValue = value;
        return this;
    }

    public CommercialRequestInfo fromTemplate(com.kwad.sdk.core.response.model.AdTemplate value) {
        this.adTemplate = value;
        return this;
    }
}
