/*
 * JSON model for three integer statuses set by the constructor or parsed from JSON.
 * getSharedInstance returns null when the config service disables it and otherwise takes the
 * instance from DeviceInfoProvider. parseJson reads each status with -1 for a missing key and runs
 * afterParseJson. toJson writes the three keys and, unlike the other status models here, calls no
 * afterToJson hook.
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

public final class StatusInfo2 extends BaseResponseModel implements JsonModel {
    public int primaryStatus;
    public int secondaryStatus;
    public int tertiaryStatus;

    public StatusInfo2(int primaryStatus, int secondaryStatus, int tertiaryStatus) {
        this.primaryStatus = primaryStatus;
        this.secondaryStatus = secondaryStatus;
        this.tertiaryStatus = tertiaryStatus;
    }

    /**
     * Static synchronized, so concurrent callers take turns on the class lock.
     */
    public static synchronized StatusInfo2 getSharedInstance() {
        if (!ServiceProvider.get(AppConfigService.class).isStatusInfoEnabled()) {
            return null;
        }
        return DeviceInfoProvider.getStatusInfo();
    }

    private static void readFromJson(StatusInfo2 statusInfo, JSONObject json) {
        if (json != null) {
            // Missing keys become -1, unlike the constructor, which takes any value the caller
            // passes.
            statusInfo.primaryStatus = json.optInt(NativeDecoder.decodeString(new byte[]{}, 13), -1);
            statusInfo.secondaryStatus = json.optInt(StringDecryptor.decryptString(new byte[]{}, 212), -1);
            statusInfo.tertiaryStatus = json.optInt(NativeDecoder.decodeString(new byte[]{}, 76), -1);
        }
    }

    private static JSONObject writeToJson(StatusInfo2 statusInfo, JSONObject json) {
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 82), statusInfo.primaryStatus);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 155), statusInfo.secondaryStatus);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 214), statusInfo.tertiaryStatus);
        return json;
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        readFromJson(this, json);
        super.afterParseJson(json);
    }

    @Override
    public final JSONObject toJson() {
        // Returns just the three statuses; nothing from the base class is added.
        return writeToJson(this, new JSONObject());
    }
}
