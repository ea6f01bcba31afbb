package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialStatus: the plain fields its JSON parser reads and writes. */
public class CommercialStatus extends BaseResponseModel {
    public String deepLink;
    public String packageName;
    public int status;
    public int statusCode;
    public String url;
}
