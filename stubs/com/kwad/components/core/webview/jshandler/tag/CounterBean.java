package com.kwad.components.core.webview.jshandler.tag;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CounterBean: the plain fields its JSON parser reads and writes. */
public class CounterBean extends BaseResponseModel {
    public int count;
    public int state;
    public int totalCount;
}
