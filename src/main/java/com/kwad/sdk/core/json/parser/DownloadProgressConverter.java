/*
 * Reads and writes a DownloadProgressData model's progress, status, total and received byte
 * counts, and speed against a JSONObject. parseJson overwrites each field, and toJson writes the
 * non-zero ones into a supplied or new object.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler.DownloadProgressData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class DownloadProgressConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        DownloadProgressData downloadProgressData2 = (DownloadProgressData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 != null) {
            // optDouble returns NaN, not 0, when the key is absent or not numeric, so progress and
            // speed can hold NaN after parsing.
            downloadProgressData2.progress = jSONObject2.optDouble(NativeDecoder.decodeString(new byte[]{}, 99));
            downloadProgressData2.status = jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 215));
            // Byte counts are longs, and optLong gives 0 when the key is missing.
            downloadProgressData2.totalBytes = jSONObject2.optLong(NativeDecoder.decodeString(new byte[]{}, 87));
            downloadProgressData2.soFarBytes = jSONObject2.optLong(NativeDecoder.decodeString(new byte[]{}, 179));
            downloadProgressData2.speed = jSONObject2.optDouble(StringDecryptor.decryptString(new byte[]{}, 134));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        DownloadProgressData downloadProgressData2 = (DownloadProgressData) model;
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        // NaN != 0 is true, so a NaN progress or speed is not skipped here and is passed to
        // JsonUtils.putValue. Only an exact 0.0 is omitted.
        if (downloadProgressData2.progress != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 27), downloadProgressData2.progress);
        }
        if (downloadProgressData2.status != 0) {
            JsonUtils.putValue(jSONObject2, StringDecryptor.decryptString(new byte[]{}, 71), downloadProgressData2.status);
        }
        if (downloadProgressData2.totalBytes != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 171), downloadProgressData2.totalBytes);
        }
        // A download that has received 0 bytes writes no soFarBytes key at all.
        if (downloadProgressData2.soFarBytes != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 213), downloadProgressData2.soFarBytes);
        }
        if (downloadProgressData2.speed != 0) {
            JsonUtils.putValue(jSONObject2, NativeDecoder.decodeString(new byte[]{}, 124), downloadProgressData2.speed);
        }
        return jSONObject2;
    }
}
