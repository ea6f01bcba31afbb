package com.kwad.sdk.core.config2;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdConfig: the plain fields its JSON parser reads and writes. */
public class AdConfig extends BaseResponseModel {
    public int mode;
    public java.util.List<String> stringList1;
    public java.util.List<String> stringList2;
    public java.util.List<String> stringList3;
}
