package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardInfo: the plain fields its JSON parser reads and writes. */
public class RewardInfo extends BaseResponseModel {
    public long duration;
    public int type;

    /** The reward data the reward page hands its TK card; nothing in the sources sets it. */
    public static String rewardData;

    public static String getRewardData() {
        return rewardData;
    }

    /** Tells the reward page (the activity of the context) that its back button was pressed. */
    public static void notifyBackPressed(android.content.Context context) {
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).onBackPressed();
        }
    }
}
