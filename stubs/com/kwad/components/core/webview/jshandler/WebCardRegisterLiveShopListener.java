package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebCardRegisterLiveShopListener: the plain fields its JSON parser reads and writes. */
public class WebCardRegisterLiveShopListener extends BaseResponseModel {

    public static class AdLiveItemShopInfo extends BaseResponseModel {
        public String price;
        public int status;
        public String title;
        public String url;
    }
}
