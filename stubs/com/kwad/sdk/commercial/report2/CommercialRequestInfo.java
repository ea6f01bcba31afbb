package com.kwad.sdk.commercial.report2;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialRequestInfo: the plain fields its JSON parser reads and writes. */
public class CommercialRequestInfo extends BaseResponseModel {
    public int errorCode;
    public String errorMsg;
    public String extraInfo;
    public int requestType;
    public int status;
}
