package com.kwad.sdk.commercial.adreport;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportDetailExt: the plain fields its JSON parser reads and writes. */
public class ReportDetailExt extends BaseResponseModel {
    public String extData;
    public String extInfo;
    public String status;
    public long posId;
    public long llsid;
    public String detail;
    public int errorCode;

    public static ReportDetailExt create() {
        return new ReportDetailExt();
    }

    public ReportDetailExt setStatus(String value) {
        this.status = value;
        return this;
    }

    public ReportDetailExt setPosId(long value) {
        this.posId = value;
        return this;
    }

    public ReportDetailExt setLlsid(long value) {
        this.llsid = value;
        return this;
    }

    public ReportDetailExt setDetail(String value) {
        this.detail = value;
        return this;
    }

    public ReportDetailExt setErrorCode(int value) {
        this.errorCode = value;
        return this;
    }
}
