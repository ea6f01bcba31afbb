package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardCheckMonitorInfo: the plain fields its JSON parser reads and writes. */
public class RewardCheckMonitorInfo extends BaseResponseModel {
    public int checkType;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public int enviType;
    public long posId;
    public int requestStatus;
}
