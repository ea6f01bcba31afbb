package com.kwad.sdk.commercial.report;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialReportInfo: the plain fields its JSON parser reads and writes. */
public class CommercialReportInfo extends BaseResponseModel {
    public String ats;
    public String atz;
    public int status;
    public String url;
}
