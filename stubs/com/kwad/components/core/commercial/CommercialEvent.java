package com.kwad.components.core.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialEvent: the plain fields its JSON parser reads and writes. */
public class CommercialEvent extends BaseResponseModel {
    public long duration;
    public String eventName;
    public long eventTime;
    public String extraParams;
    public long reportId;
}
