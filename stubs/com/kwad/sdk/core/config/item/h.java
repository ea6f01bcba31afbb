package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model h: the plain fields its JSON parser reads and writes. */
public class h {

    public static class a extends BaseResponseModel {
        public String azf;
        public String azg;
    }
}
