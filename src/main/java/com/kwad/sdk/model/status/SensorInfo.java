/*
 * JSON model for one sensor reading: type, timestamp and a list of values. readFromJson reads only
 * type and timestamp, while the afterToJson override adds the values list after toJson writes the
 * two scalar fields.
 */
package com.kwad.sdk.model.status;

import androidx.annotation.Nullable;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SensorInfo extends BaseResponseModel implements JsonModel {
    public int sensorType = -1;
    public List<Float> sensorValues = new ArrayList<>();
    public long timestamp = 0;

    private void readFromJson(SensorInfo sensorInfo, JSONObject json) {
        if (json != null) {
            // optInt with no default yields 0 for a missing key, not the field's -1.
            sensorInfo.sensorType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 234));
            sensorInfo.timestamp = json.optLong(StringDecryptor.decryptString(new byte[]{}, 64));
            // Calls the base afterToJson directly, skipping this class's override, so the values
            // list is not added to the incoming object.
            super.afterToJson(json);
        }
    }

    private static JSONObject writeToJson(SensorInfo sensorInfo, JSONObject json) {
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 115), sensorInfo.sensorType);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 187), sensorInfo.timestamp);
        return json;
    }

    @Override
    public final void afterToJson(JSONObject json) {
        // The base hook runs first, then the values list is written under its own key.
        super.afterToJson(json);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 103), this.sensorValues);
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        readFromJson(this, json);
        afterParseJson(json);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = writeToJson(this, new JSONObject());
        afterToJson(json);
        return json;
    }
}
