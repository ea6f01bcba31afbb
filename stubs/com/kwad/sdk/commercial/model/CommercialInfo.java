package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialInfo: the plain fields its JSON parser reads and writes. */
public class CommercialInfo extends BaseResponseModel {
    public String category;
    public String extra;
    public String subCategory;
    public String tag;
}
