package com.kwad.sdk.core.adlog.detail;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogDetailInfo: the plain fields its JSON parser reads and writes. */
public class AdLogDetailInfo extends BaseResponseModel {
    public int count;
    public int errorCode;
    public int retryCount;
    public int status;
    public String url;
}
