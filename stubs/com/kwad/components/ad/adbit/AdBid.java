package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model AdBid: the plain fields its JSON parser reads and writes. */
public class AdBid extends BaseResponseModel {
    public int bidEcpm;
    public long creativeId;
    public long ecpm;
    public String materialId;
    public String winNoticeUrl;
}
