package com.kwad.components.core.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model ExtendedEvent: the plain fields its JSON parser reads and writes. */
public class ExtendedEvent extends BaseResponseModel {
    public long duration;
    public long endTime;
    public String eventName;
    public String extra;
    public long startTime;

    public String key;
    public long timestamp;
    public int type;
    public String textValue;
    public String textValue2;
    public int intValue;
    public long longValue;

    public ExtendedEvent setKey(String key) {
        this.key = key;
        return this;
    }

    public ExtendedEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ExtendedEvent setType(int type) {
        this.type = type;
        return this;
    }

    public ExtendedEvent setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public ExtendedEvent setTextValue2(String textValue2) {
        this.textValue2 = textValue2;
        return this;
    }

    public ExtendedEvent setIntValue(int intValue) {
        this.intValue = intValue;
        return this;
    }

    public ExtendedEvent setLongValue(long longValue) {
        this.longValue = longValue;
        return this;
    }
}
