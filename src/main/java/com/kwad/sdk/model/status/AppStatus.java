/*
 * JSON model for two integer states that default to -1. getSharedInstance returns null when the
 * config service disables it and otherwise asks DeviceInfoProvider for the instance. parseJson
 * reads both fields and runs the base hooks; toJson writes them and then calls afterToJson.
 */
package com.kwad.sdk.model.status;

import androidx.annotation.Nullable;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.DeviceInfoProvider;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppStatus extends BaseResponseModel implements JsonModel {
    public int primaryState = -1;
    public int secondaryState = -1;

    /**
     * Static synchronized, so concurrent callers take turns on the class lock.
     */
    public static synchronized AppStatus getSharedInstance() {
        if (!ServiceProvider.get(AppConfigService.class).isAppStatusEnabled()) {
            return null;
        }
        return DeviceInfoProvider.getAppStatus();
    }

    private void readFromJson(AppStatus appStatus, JSONObject json) {
        if (json != null) {
            appStatus.primaryState = json.optInt(StringDecryptor.decryptString(new byte[]{}, 117), -1);
            appStatus.secondaryState = json.optInt(NativeDecoder.decodeString(new byte[]{}, 129), -1);
            // Runs the base afterToJson on the incoming object during parsing, before parseJson
            // also calls afterParseJson.
            super.afterToJson(json);
        }
    }

    private static JSONObject writeToJson(AppStatus appStatus, JSONObject json) {
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 205), appStatus.primaryState);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 39), appStatus.secondaryState);
        return json;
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
