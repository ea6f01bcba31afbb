package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model PlayableExtraDataHandler: the plain fields its JSON parser reads and writes. */
public class PlayableExtraDataHandler extends BaseResponseModel {

    public static class PlayableExtraData extends BaseResponseModel {
        public String playableExtraData;
    }
}
