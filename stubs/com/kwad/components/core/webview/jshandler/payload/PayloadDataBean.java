package com.kwad.components.core.webview.jshandler.payload;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PayloadDataBean: the plain fields its JSON parser reads and writes. */
public class PayloadDataBean extends BaseResponseModel {
    public String data;
}
