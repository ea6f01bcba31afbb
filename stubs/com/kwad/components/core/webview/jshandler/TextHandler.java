package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model TextHandler: the plain fields its JSON parser reads and writes. */
public class TextHandler extends BaseResponseModel {

    public static class TextData extends BaseResponseModel {
        public String text;
    }
}
