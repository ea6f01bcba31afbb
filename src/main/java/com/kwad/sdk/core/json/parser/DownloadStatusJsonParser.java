/*
 * Maps AppDownloadHandler.DownloadStatus to and from JSON. The two JsonParser entry points cast
 * the model and delegate to private static helpers, which read or write status, progress, byte
 * counts and stage under decoded keys. Reading and writing are independent, and no state is kept
 * between calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DownloadStatusJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseDownloadStatus((AppDownloadHandler.DownloadStatus) jsonModel, json);
    }

    /**
     * Null input is ignored. Otherwise every field is overwritten, and optInt and optLong yield 0
     * for absent or non-numeric keys, so no earlier value survives a parse.
     */
    private static void parseDownloadStatus(AppDownloadHandler.DownloadStatus jsonModel, JSONObject json) {
        if (json == null) {
            return;
        }
        jsonModel.status = json.optInt(StringDecryptor.decryptString(new byte[0], 159));
        jsonModel.progress = json.optInt(NativeDecoder.decodeString(new byte[0], 222));
        jsonModel.soFarBytes = json.optLong(StringDecryptor.decryptString(new byte[0], 29));
        jsonModel.totalBytes = json.optLong(NativeDecoder.decodeString(new byte[0], 102));
        jsonModel.stage = json.optInt(NativeDecoder.decodeString(new byte[0], 221));
    }

    @Override
    public final JSONObject toJson(JsonModel type, JSONObject jsonObject) {
        return toDownloadStatusJson((AppDownloadHandler.DownloadStatus) type, jsonObject);
    }

    /**
     * A null target gets a fresh object, while a supplied one receives the entries and is
     * returned. Zero fields are skipped: status 3 with progress 0, both byte counts 0 and stage 0
     * yields a single status entry.
     */
    private static JSONObject toDownloadStatusJson(AppDownloadHandler.DownloadStatus json, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (json.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 113), json.status);
        }
        if (json.progress != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 67), json.progress);
        }
        if (json.soFarBytes != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 223), json.soFarBytes);
        }
        if (json.totalBytes != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[0], 232), json.totalBytes);
        }
        if (json.stage != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[0], 84), json.stage);
        }
        return jsonObject;
    }
}
