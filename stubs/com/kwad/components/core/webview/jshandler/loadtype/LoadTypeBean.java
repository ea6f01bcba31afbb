package com.kwad.components.core.webview.jshandler.loadtype;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model LoadTypeBean: the plain fields its JSON parser reads and writes. */
public class LoadTypeBean extends BaseResponseModel {
    public int loadType;
}
