package com.kwad.components.core.webview.command;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebViewCommand: the plain fields its JSON parser reads and writes. */
public class WebViewCommand extends BaseResponseModel {
    public String callbackId;
    public int code;
    public String method;
    public String params;
}
