package com.kwad.sdk.core.webview.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model a: the plain fields its JSON parser reads and writes. */
public class a extends BaseResponseModel {
    public String aKG;
    public String aKH;
    public String aKI;
    public String aKJ;
}
