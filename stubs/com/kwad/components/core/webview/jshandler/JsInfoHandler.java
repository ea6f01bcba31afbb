package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model JsInfoHandler: the plain fields its JSON parser reads and writes. */
public class JsInfoHandler extends BaseResponseModel {

    public static class JsHandlerInfo extends BaseResponseModel {
        public boolean flag;
        public int number;
        public String text;
        public com.kwad.sdk.core.webview.handler.template.WebViewJsonModel webViewModel;
    }
}
