package com.kwad.sdk.core.report;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportItem: the plain fields its JSON parser reads and writes. */
public class ReportItem extends BaseResponseModel {
    public String value;
}
