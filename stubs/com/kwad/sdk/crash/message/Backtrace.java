package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model Backtrace: the plain fields its JSON parser reads and writes. */
public class Backtrace extends BaseResponseModel {
    public java.util.List<com.kwad.sdk.crash.message.BackTraceElement> mBacktraces;
    public int mFrame;
}
