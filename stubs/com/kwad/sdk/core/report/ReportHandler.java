package com.kwad.sdk.core.report;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportHandler: the plain fields its JSON parser reads and writes. */
public class ReportHandler extends BaseResponseModel {
    public int adNumber;
    public long creativeId;
    public long llsid;
    public int score;
    public String source;
}
