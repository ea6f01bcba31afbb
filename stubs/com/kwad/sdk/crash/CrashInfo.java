package com.kwad.sdk.crash;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CrashInfo: the plain fields its JSON parser reads and writes. */
public class CrashInfo extends BaseResponseModel {
    public java.util.List<String> firstEntries;
    public double numericValue;
    public java.util.List<String> secondEntries;
    public java.util.List<String> thirdEntries;
}
