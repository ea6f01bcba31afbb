package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model JsBridgeHandler: the plain fields its JSON parser reads and writes. */
public class JsBridgeHandler extends BaseResponseModel {

    public static class JsResult2 extends BaseResponseModel {
        public int errorCode;
        public boolean resultFlag;
        public long resultLongValue;
        public int resultValue;
    }

    public static class WebViewJsHandlerInfo extends BaseResponseModel {
        public String callbackId;
        public String handlerName;
        public String params;
    }
}
