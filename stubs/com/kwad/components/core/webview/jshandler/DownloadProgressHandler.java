package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model DownloadProgressHandler: the plain fields its JSON parser reads and writes. */
public class DownloadProgressHandler extends BaseResponseModel {

    public static class DownloadProgressInfo extends BaseResponseModel {
        public double progress;
        public long soFarBytes;
        public double speed;
        public int status;
        public long totalBytes;
    }

    public static class JsHandlerInfo extends BaseResponseModel {
        public String content;
    }
}
