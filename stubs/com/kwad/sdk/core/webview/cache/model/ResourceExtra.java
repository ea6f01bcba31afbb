package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ResourceExtra: the plain fields its JSON parser reads and writes. */
public class ResourceExtra extends BaseResponseModel {
    /** The three header values the offline-package interceptor answers with (no parser here fills them). */
    public String leadingHeaderValue;
    public String middleHeaderValue;
    public String trailingHeaderValue;
}
