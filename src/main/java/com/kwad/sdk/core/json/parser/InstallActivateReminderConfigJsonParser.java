/*
 * Reads and writes the four integer settings of InstallActivateReminderConfig (total notice count,
 * per-app count, appear time and continue time) under decoded keys. Parsing substitutes decoded
 * numeric defaults for missing keys, and serialising always writes all four.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class InstallActivateReminderConfigJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseInstallActivateReminderConfig((InstallActivateReminderConfigItem.InstallActivateReminderConfig) jsonModel, json);
    }

    /**
     * Returns at once on null input. Each default is parsed from a decoded string through new
     * Integer on every call, before optInt looks at the key. A non-numeric decoded default
     * therefore throws NumberFormatException even when the JSON holds the value.
     */
    private static void parseInstallActivateReminderConfig(InstallActivateReminderConfigItem.InstallActivateReminderConfig jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        jsonModel.noticeTotalCount = json.optInt(NativeDecoder.decodeString(new byte[0], 187), new Integer(StringDecryptor.decryptString(new byte[0], 45)).intValue());
        jsonModel.perAppNoticeCount = json.optInt(NativeDecoder.decodeString(new byte[0], 254), new Integer(NativeDecoder.decodeString(new byte[0], 87)).intValue());
        jsonModel.noticeAppearTime = json.optInt(NativeDecoder.decodeString(new byte[0], 56), new Integer(StringDecryptor.decryptString(new byte[0], 182)).intValue());
        jsonModel.noticeContinueTime = json.optInt(StringDecryptor.decryptString(new byte[0], 174), new Integer(NativeDecoder.decodeString(new byte[0], 178)).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toInstallActivateReminderConfigJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) type, jsonObject);
    }

    /**
     * Nothing is filtered here: a noticeTotalCount of 0 is still written, unlike the serialisers
     * that skip zero fields. A null target becomes a new object, and a given one receives the four
     * entries and is returned.
     */
    private static JSONObject toInstallActivateReminderConfigJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 57), json.noticeTotalCount);
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 22), json.perAppNoticeCount);
        JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 116), json.noticeAppearTime);
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 107), json.noticeContinueTime);
        return jsonObject;
    }
}
