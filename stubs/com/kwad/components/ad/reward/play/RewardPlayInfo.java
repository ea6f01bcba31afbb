package com.kwad.components.ad.reward.play;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardPlayInfo: the plain fields its JSON parser reads and writes. */
public class RewardPlayInfo extends BaseResponseModel {
    public long playDuration;
    public int playType;
}
