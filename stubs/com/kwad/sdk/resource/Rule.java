package com.kwad.sdk.resource;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model Rule: the plain fields its JSON parser reads and writes. */
public class Rule extends BaseResponseModel {
    public String className;
    public String methodName;
}
