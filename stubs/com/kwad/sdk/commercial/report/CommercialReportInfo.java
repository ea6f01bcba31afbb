package com.kwad.sdk.commercial.report;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialReportInfo: the plain fields its JSON parser reads and writes. */
public class CommercialReportInfo extends com.kwad.sdk.commercial.c.CommercialInfo {
    public String ats;
    public String atz;
    public int status;
    public String url;

    public int stage;
    public String detail;

    public static CommercialReportInfo create() {
        return new CommercialReportInfo();
    }

    public CommercialReportInfo setStage(int stage) {
        this.stage = stage;
        return this;
    }

    public CommercialReportInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    @Override
    public CommercialReportInfo setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public CommercialReportInfo setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }
}
