package com.kwad.sdk.commercial.adreport;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportDetail: the plain fields its JSON parser reads and writes. */
public class ReportDetail extends BaseResponseModel {
    public String detail;
    public String extraDetail;
    public String type;
    public String value;
    public com.kwad.sdk.core.response.model.AdTemplate adTemplate;

    public static ReportDetail create() {
        return new ReportDetail();
    }

    public ReportDetail setType(String value) {
        this.type = value;
        return this;
    }

    public ReportDetail setValue(String value) {
        this.value = value;
        return this;
    }

    public ReportDetail bindTemplate(com.kwad.sdk.core.response.model.AdTemplate value) {
        this.adTemplate = value;
        return this;
    }
}
