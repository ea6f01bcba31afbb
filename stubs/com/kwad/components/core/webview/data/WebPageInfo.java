package com.kwad.components.core.webview.data;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebPageInfo: the plain fields its JSON parser reads and writes. */
public class WebPageInfo extends BaseResponseModel {
    public String params;
    public String title;
    public String url;
}
