package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model aj: the plain fields its JSON parser reads and writes. */
public class aj {

    public static class a extends BaseResponseModel {
        public int abv;
        public int type;
    }
}
