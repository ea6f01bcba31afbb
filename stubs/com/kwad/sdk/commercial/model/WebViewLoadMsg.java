package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebViewLoadMsg: the plain fields its JSON parser reads and writes. */
public class WebViewLoadMsg extends BaseResponseModel {
    public String costTime;
    public String failReason;
    public String interval;
    public int state;
    public String url;
}
