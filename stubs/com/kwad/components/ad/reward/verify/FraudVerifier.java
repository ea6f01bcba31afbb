package com.kwad.components.ad.reward.verify;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model FraudVerifier: the plain fields its JSON parser reads and writes. */
public class FraudVerifier extends BaseResponseModel {

    public static class FraudVerifyData extends BaseResponseModel {
        public com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo.FraudDataInfo fraudInfo;
    }
}
