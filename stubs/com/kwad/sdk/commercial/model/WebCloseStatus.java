package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebCloseStatus: the plain fields its JSON parser reads and writes. */
public class WebCloseStatus extends BaseResponseModel {
    public int closeType;
    public boolean interactSuccess;
}
