package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PageInfo: the plain fields its JSON parser reads and writes. */
public class PageInfo extends BaseResponseModel {
    public int pageType;
}
