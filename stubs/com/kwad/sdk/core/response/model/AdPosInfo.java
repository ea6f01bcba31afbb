package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdPosInfo: the plain fields its JSON parser reads and writes. */
public class AdPosInfo extends BaseResponseModel {
    public long cacheDuration;
    public boolean enabled;
    public int pageType;
    public long posId;
    public int posStyle;
    public int refreshInterval;
}
