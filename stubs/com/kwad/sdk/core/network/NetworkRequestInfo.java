package com.kwad.sdk.core.network;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model NetworkRequestInfo: the plain fields its JSON parser reads and writes. */
public class NetworkRequestInfo extends BaseResponseModel {
    public int extraCode;
    public String extraInfo;
    public String host;
    public int httpCode;
    public String url;
}
