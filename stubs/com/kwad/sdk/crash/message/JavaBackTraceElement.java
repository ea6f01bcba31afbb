package com.kwad.sdk.crash.message;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model JavaBackTraceElement: the plain fields its JSON parser reads and writes. */
public class JavaBackTraceElement extends BaseResponseModel {
    public String mDeclaringClass;
    public boolean mIsCausedBy;
    public boolean mIsNative;
    public boolean mIsTitle;
}
