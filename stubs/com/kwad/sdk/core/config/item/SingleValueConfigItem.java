package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model SingleValueConfigItem: the plain fields its JSON parser reads and writes. */
public class SingleValueConfigItem extends BaseResponseModel {

    public static class ConfigItem extends BaseResponseModel {
        public int extraValue;
        public int value;
    }
}
