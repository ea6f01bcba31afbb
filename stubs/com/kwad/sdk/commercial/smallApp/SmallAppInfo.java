package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SmallAppInfo: the plain fields its JSON parser reads and writes. */
public class SmallAppInfo extends BaseResponseModel {
    public String detail;
    public String extra;
    public String label;
    public String note;
    public int status;
    public String tag;
    public String url;
}
