package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardInfo: the plain fields its JSON parser reads and writes. */
public class RewardInfo extends BaseResponseModel {
    public long duration;
    public int type;
}
