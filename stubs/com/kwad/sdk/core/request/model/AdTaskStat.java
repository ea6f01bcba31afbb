package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdTaskStat: the plain fields its JSON parser reads and writes. */
public class AdTaskStat extends BaseResponseModel {
    public int adStyle;
    public int count;
    public int taskType;
    public long timestamp;
}
