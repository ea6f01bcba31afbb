/*
 * JSON model for seven tri-state flags: 0 means not set, 1 true and 2 false. The constructor reads
 * one secure system setting to fill flagE, and setters fill flags A, B, C, F and G. flagD changes
 * only through parseJson or the public field. parseJson reads all seven and toJson writes all
 * seven, including those still 0.
 */
package com.kwad.sdk.model.status;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SystemSettingStatus extends BaseResponseModel implements JsonModel {
    public int flagA = 0;
    public int flagB = 0;
    public int flagC = 0;
    public int flagD = 0;
    public int flagE = 0;
    public int flagF = 0;
    public int flagG = 0;

    /**
     * A null context leaves every flag at 0.
     */
    public SystemSettingStatus(Context context) {
        if (context != null) {
            boolean enabled = true;
            try {
                // The default 0 covers a missing setting: a value above 0 gives flagE 1, while 0,
                // missing or negative gives 2; an exception leaves flagE at 0.
                if (Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 77), 0) <= 0) {
                    enabled = false;
                }
                setFlagE(enabled);
            } catch (Throwable ignored) {
            }
        }
    }

    private void readFromJson(SystemSettingStatus status, JSONObject json) {
        if (json != null) {
            // optInt returns 0 for a missing key, so absent flags read back as not set.
            status.flagA = json.optInt(StringDecryptor.decryptString(new byte[]{}, 34));
            status.flagB = json.optInt(StringDecryptor.decryptString(new byte[]{}, 204));
            status.flagC = json.optInt(NativeDecoder.decodeString(new byte[]{}, 97));
            status.flagD = json.optInt(StringDecryptor.decryptString(new byte[]{}, 163));
            status.flagE = json.optInt(NativeDecoder.decodeString(new byte[]{}, 229));
            status.flagF = json.optInt(NativeDecoder.decodeString(new byte[]{}, 238));
            status.flagG = json.optInt(NativeDecoder.decodeString(new byte[]{}, 218));
            // parseJson calls afterParseJson again after this, so the base hook runs twice for
            // each parse.
            super.afterParseJson(json);
        }
    }

    /**
     * All seven keys are written even when a flag is 0.
     */
    private static JSONObject writeToJson(SystemSettingStatus status, JSONObject json) {
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 110), status.flagA);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 219), status.flagB);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 91), status.flagC);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 89), status.flagD);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 151), status.flagE);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 231), status.flagF);
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 177), status.flagG);
        return json;
    }

    private void setFlagE(boolean enabled) {
        this.flagE = toFlagValue(enabled);
    }

    public final void setFlagA(boolean enabled) {
        this.flagA = toFlagValue(enabled);
    }

    public final void setFlagB(boolean enabled) {
        this.flagB = toFlagValue(enabled);
    }

    public final void setFlagC(boolean enabled) {
        this.flagC = toFlagValue(enabled);
    }

    public final void setFlagF(boolean enabled) {
        this.flagF = toFlagValue(enabled);
    }

    public final void setFlagG(boolean enabled) {
        this.flagG = toFlagValue(enabled);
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

    // 1 = true, 2 = false; 0 stays for "not set"
    private static int toFlagValue(boolean enabled) {
        return enabled ? 1 : 2;
    }
}
