package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AnrReason: the plain fields its JSON parser reads and writes. */
public class AnrReason extends BaseResponseModel {
    public String mLongMsg;
    public String mShortMsg;
    public String mTag;
}
