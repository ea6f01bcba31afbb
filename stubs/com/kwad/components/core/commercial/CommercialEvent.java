package com.kwad.components.core.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialEvent: the plain fields its JSON parser reads and writes. */
public class CommercialEvent extends BaseResponseModel {
    public long duration;
    public String eventName;
    public long eventTime;
    public String extraParams;
    public long reportId;

    public String key;
    public long timestamp;
    public int type;
    public String textValue;
    public String textValue2;
    public int intValue;
    public int intValue2;

    public CommercialEvent setKey(String key) {
        this.key = key;
        return this;
    }

    public CommercialEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CommercialEvent setType(int type) {
        this.type = type;
        return this;
    }

    public CommercialEvent setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public CommercialEvent setTextValue2(String textValue2) {
        this.textValue2 = textValue2;
        return this;
    }

    public CommercialEvent setIntValue(int intValue) {
        this.intValue = intValue;
        return this;
    }

    public CommercialEvent setIntValue2(int intValue2) {
        this.intValue2 = intValue2;
        return this;
    }
}
