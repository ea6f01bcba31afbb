package com.kwad.sdk.commercial.d;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ReportEvent: the plain fields its JSON parser reads and writes. */
public class ReportEvent extends BaseResponseModel {
    public int adNum;
    public String adSource;
    public boolean extraFlag;
    public String extraInfo;
    public boolean flag;
    public String methodName;
}
