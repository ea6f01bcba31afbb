package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardFraudVerifyRespInfo: the plain fields its JSON parser reads and writes
 * (with their getters). */
public class RewardFraudVerifyRespInfo extends BaseResponseModel {

    public static class FraudDataInfo extends BaseResponseModel {
        public int code;
        public boolean fraud;

        public boolean isFraud() {
            return fraud;
        }

        public int getCode() {
            return code;
        }
    }
}
