package com.kwad.sdk.core.adlog.detail;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogBaseInfo: the plain fields its JSON parser reads and writes. */
public class AdLogBaseInfo extends BaseResponseModel {
    public int errorCode;
    public String errorMsg;
    public int eventType;
    public boolean isSuccess;
    public int pageType;
    public int requestType;
    public int retryCount;
    public int status;
    public long timestamp;
}
