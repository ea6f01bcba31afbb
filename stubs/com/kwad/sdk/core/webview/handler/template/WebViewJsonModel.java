package com.kwad.sdk.core.webview.handler.template;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebViewJsonModel: the plain fields its JSON parser reads and writes. */
public class WebViewJsonModel extends BaseResponseModel {
    public String message;
    public com.kwad.sdk.core.webview.bridge.model.PageDetail pageDetail;
    public int resultCode;
}
