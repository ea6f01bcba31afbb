package com.kwad.sdk.commercial.d;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportEvent: the plain fields its JSON parser reads and writes. */
public class ReportEvent extends com.kwad.sdk.commercial.c.CommercialInfo {
    public int adNum;
    public String adSource;
    public boolean extraFlag;
    public String extraInfo;
    public boolean flag;
    public String methodName;

    public String eventName;
    public long posId;
    public String info;
    public String detail;
    public boolean enabled;

    public static ReportEvent newReportEvent() {
        return new ReportEvent();
    }

    public ReportEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ReportEvent setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }

    public ReportEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public ReportEvent setInfo(String info) {
        this.info = info;
        return this;
    }

    public ReportEvent setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ReportEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public ReportEvent setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public ReportEvent setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }
}
