package com.kwad.sdk.commercial.adreport;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportDetailExt: the plain fields its JSON parser reads and writes. */
public class ReportDetailExt extends BaseResponseModel {
    public String extData;
    public String extInfo;
}
