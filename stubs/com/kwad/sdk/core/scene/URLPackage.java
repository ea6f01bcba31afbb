package com.kwad.sdk.core.scene;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model URLPackage: the plain fields its JSON parser reads and writes. */
public class URLPackage extends BaseResponseModel {
    public String identity;
    public int page;
}
