package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdRequestParams: the plain fields its JSON parser reads and writes. */
public class AdRequestParams extends BaseResponseModel {
    public int paramExtraNumber;
    public String paramExtraText;
    public int paramNumber;
    public String paramText;
}
