package com.kwad.components.core.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ExtendedEvent: the plain fields its JSON parser reads and writes. */
public class ExtendedEvent extends BaseResponseModel {
    public long duration;
    public long endTime;
    public String eventName;
    public String extra;
    public long startTime;
}
