package com.kwad.sdk.commercial.b;

import com.kwad.sdk.commercial.c.CommercialInfo;

/** Stand-in for the SDK's page-status commercial message: status code, page category/module, list and interstitial flags. */
public class CommercialStatusData extends CommercialInfo {
    public int statusCode;
    public String pageCategory;
    public String pageModule;
    public int list;
    public int instl;

    public static CommercialStatusData newStatusData() {
        return new CommercialStatusData();
    }

    public CommercialStatusData setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public CommercialStatusData setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
        return this;
    }

    public CommercialStatusData setPageModule(String pageModule) {
        this.pageModule = pageModule;
        return this;
    }

    public CommercialStatusData setList(int list) {
        this.list = list;
        return this;
    }

    public CommercialStatusData setInstl(int instl) {
        this.instl = instl;
        return this;
    }

    @Override
    public CommercialStatusData setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public CommercialStatusData setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }
    public int status;
    public String url;
    public String sessionId;
    public String extraInfo;
    public int retryCount;
}
