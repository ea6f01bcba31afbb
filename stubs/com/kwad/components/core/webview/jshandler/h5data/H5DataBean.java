package com.kwad.components.core.webview.jshandler.h5data;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model H5DataBean: the plain fields its JSON parser reads and writes. */
public class H5DataBean extends BaseResponseModel {
    public String data;
}
