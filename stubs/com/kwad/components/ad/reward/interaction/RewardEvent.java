package com.kwad.components.ad.reward.interaction;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardEvent: the plain fields its JSON parser reads and writes. */
public class RewardEvent extends BaseResponseModel {
    public int primaryValue;
    public int secondaryValue;
}
