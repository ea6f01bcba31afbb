package com.kwad.sdk.commercial.indexed;

import com.kwad.sdk.commercial.c.CommercialInfo;

/** Stand-in for the SDK's indexed commercial message: stage, detail and the index of the item it reports. */
public class IndexedReportInfo extends CommercialInfo {
    public int stage;
    public String detail;
    public int index;

    public static IndexedReportInfo create() {
        return new IndexedReportInfo();
    }

    public IndexedReportInfo setStage(int stage) {
        this.stage = stage;
        return this;
    }

    public IndexedReportInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public IndexedReportInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public IndexedReportInfo setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public IndexedReportInfo setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }
}
