package com.kwad.components.core.webview.tachikoma;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model c: the plain fields its JSON parser reads and writes. */
public class c {

    public static class x extends BaseResponseModel {
        public int afi;
    }
}
