package com.kwad.sdk.report.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ItemList: the plain fields its JSON parser reads and writes. */
public class ItemList extends BaseResponseModel {
    public java.util.List<Object> items;
}
