package com.kwad.components.ad.reward.interaction;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardEvent: the plain fields its JSON parser reads and writes. A web page sends it
 * and the reward state manager keeps it as the extra reward's state: primaryValue is its type (a new state is made
 * with type 1), secondaryValue its status (0 at first; STATUS_VERIFIED, the verified value, is hidden in the SDK and
 * taken as 2, the value the reward page's own state uses for a verified reward). */
public class RewardEvent extends BaseResponseModel {
    public int primaryValue;
    public int secondaryValue;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_VERIFIED = 2;

    public RewardEvent() {
    }

    public RewardEvent(int type) {
        this.primaryValue = type;
    }

    public int getType() {
        return primaryValue;
    }

    public void setStatus(int status) {
        this.secondaryValue = status;
    }
}
