package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebViewStatus: the plain fields its JSON parser reads and writes. */
public class WebViewStatus extends BaseResponseModel {
    public int progress;
    public int status;
}
