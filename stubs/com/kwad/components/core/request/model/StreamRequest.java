package com.kwad.components.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model StreamRequest: the plain fields its JSON parser reads and writes. */
public class StreamRequest extends BaseResponseModel {

    public static class RequestStreamInfo extends BaseResponseModel {
        public int streamCount;
        public int streamDuration;
        public int streamSize;
        public int streamType;
    }
}
