package com.kwad.sdk.core.network;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model NetworkRequestInfo: the plain fields its JSON parser reads and writes; a commercial message (NetworkPerfReporter casts it so). */
public class NetworkRequestInfo extends com.kwad.sdk.commercial.c.CommercialInfo {
    public String requestTag;
    public int businessErrorFlag;
    public int extraCode;
    public String extraInfo;
    public String host;
    public int httpCode;
    public String url;
}
