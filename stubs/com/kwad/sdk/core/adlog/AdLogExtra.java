package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogExtra: the plain fields its JSON parser reads and writes. */
public class AdLogExtra extends BaseResponseModel {

    public static class AdLogEvent extends BaseResponseModel {
        public int count;
        public int duration;
        public int eventCount;
        public String extraInfo;
        public int flag;
        public int index;
        public int pageId;
        public String pageType;
        public int position;
        public int scene;
        public String sourceUrl;
        public String templateId;
        public int timestamp;
        public int type;

        public void fill(com.kwad.sdk.core.response.model.AdTemplate adTemplate, String pageId, String position,
                com.kwad.sdk.function.Callback<com.kwad.sdk.core.track.AdTrackLog> dispatcher) {
        }
    }
}
