package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model NativeBackTraceElement: the plain fields its JSON parser reads and writes. */
public class NativeBackTraceElement extends BaseResponseModel {
    public String mBuildId;
    public String mPc;
}
