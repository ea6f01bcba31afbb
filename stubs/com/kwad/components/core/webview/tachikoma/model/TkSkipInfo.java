package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TkSkipInfo: the plain fields its JSON parser reads and writes. */
public class TkSkipInfo extends BaseResponseModel {
    public int showTime;
    public boolean skipClosable;
    public long skipDelay;
    public boolean skipEnabled;
    public int skipSeconds;
}
