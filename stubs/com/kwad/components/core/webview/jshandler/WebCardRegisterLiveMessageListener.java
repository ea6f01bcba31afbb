package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model WebCardRegisterLiveMessageListener: the plain fields its JSON parser reads and writes. */
public class WebCardRegisterLiveMessageListener extends BaseResponseModel {

    public static class AdLiveMessageInfoList extends BaseResponseModel {
        public java.util.List<com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos;

        public static class AdLiveMessageItemInfo extends BaseResponseModel {
            public String content;
            public String userName;
        }
    }
}
