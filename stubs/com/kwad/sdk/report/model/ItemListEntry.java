package com.kwad.sdk.report.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ItemListEntry: the plain fields its JSON parser reads and writes. */
public class ItemListEntry extends BaseResponseModel {
    public String key;
    public int value;
}
