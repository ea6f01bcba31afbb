package com.kwad.components.ad.reward;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model RewardDialogHost: the plain fields its JSON parser reads and writes. */
public class RewardDialogHost extends BaseResponseModel {

    public static class RewardTitleInfo extends BaseResponseModel {
        public String agreeText;
        public String closeText;
        public String extra;
        public String hint;
        public String leftText;
        public String rightText;
        public int style;
        public String subtitle;
        public String tip;
        public String title;
    }
}
