package com.kwad.components.core.webview.jshandler.livestatus;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model LiveStatusBean: the plain fields its JSON parser reads and writes. */
public class LiveStatusBean extends BaseResponseModel {
    public int showLiveStatus;
    public int showLiveStyle;
}
