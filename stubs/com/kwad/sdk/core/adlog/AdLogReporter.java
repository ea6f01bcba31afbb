package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdLogReporter: the plain fields its JSON parser reads and writes. */
public class AdLogReporter extends BaseResponseModel {

    public static class AdLogResult extends BaseResponseModel {
        public int code;
        public String msg;
    }
}
