package com.kwad.sdk.core.webview.handler.template;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebViewRect: the plain fields its JSON parser reads and writes. */
public class WebViewRect extends BaseResponseModel {
    public int height;
    public int width;
    public double x;
    public double y;
}
