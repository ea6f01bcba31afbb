package com.kwad.components.core.webview.jshandler.creative;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CreativeStyle: the plain fields its JSON parser reads and writes. */
public class CreativeStyle extends BaseResponseModel {
    public int adStyle;
    public long creativeId;
}
