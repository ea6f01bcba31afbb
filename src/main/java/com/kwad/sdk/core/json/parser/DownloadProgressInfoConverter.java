/*
 * Moves the progress, status, total and received byte counts and speed of a
 * DownloadProgressHandler.DownloadProgressInfo into and out of a JSONObject. The interface methods
 * cast the model and hand off to readFields and writeFields, which handle the same five fields in
 * the same order. Each key is built by a decoder call taking a byte array and an int.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DownloadProgressInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((DownloadProgressHandler.DownloadProgressInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((DownloadProgressHandler.DownloadProgressInfo) jsonModel, jsonObject);
    }

    private static void readFields(DownloadProgressHandler.DownloadProgressInfo object, JSONObject jsonObject) {

        // A null source leaves every field at its previous value instead of resetting it.
        if (jsonObject == null) {
            return;
        }

        // optDouble returns NaN, not 0, when the key is absent or not numeric, so progress and
        // speed can end up NaN while the integer fields fall back to 0.
        object.progress = jsonObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 112));
        object.status = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 24));
        // optLong truncates a fractional number, so 1024.9 becomes 1024.
        object.totalBytes = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 93));
        object.soFarBytes = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 114));
        object.speed = jsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 78));
    }

    private static JSONObject writeFields(DownloadProgressHandler.DownloadProgressInfo object, JSONObject jsonObject) {
        // Passing null asks for a fresh object; otherwise values are added to the caller's object,
        // which is also the one returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Zero values are omitted, so a progress of 0.0 or a status of 0 produces no entry.
        if (object.progress != 0) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 162), object.progress);
        }

        if (object.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 228), object.status);
        }

        if (object.totalBytes != 0L) {
            JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 21), object.totalBytes);
        }

        if (object.soFarBytes != 0L) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 160), object.soFarBytes);
        }

        if (object.speed != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decryptString(new byte[]{}, 52), object.speed);
        }
        return jsonObject;
    }
}
