package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model JsStatusHandler: the plain fields its JSON parser reads and writes. */
public class JsStatusHandler extends BaseResponseModel {

    public static class JsStatus extends BaseResponseModel {
        public String errorMsg;
        public int status;
    }

    public static class JsStatusInfo extends BaseResponseModel {
        public int id;
        public int status;
    }
}
