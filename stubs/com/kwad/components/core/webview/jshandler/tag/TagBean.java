package com.kwad.components.core.webview.jshandler.tag;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TagBean: the plain fields its JSON parser reads and writes. */
public class TagBean extends BaseResponseModel {
    public String content;
}
