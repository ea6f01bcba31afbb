/*
 * Maps a PerfRecord of network-request timings, sizes, counts and status values to and from a
 * JSONObject. parseJson and toJson cast the generic JsonModel to PerfRecord and hand off to
 * readFromJson and writeToJson, which visit the same fields in the same order. Each JSON key is
 * produced at call time by StringDecryptor.decryptString or NativeDecoder.decodeString from an
 * empty byte array and an integer, and the read and write sides make separate calls for each
 * field. No state is kept between calls, so one instance can serve any number of records.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.network.PerfRecord;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class NetworkRequestJsonParser implements JsonParser {
    /**
     * Throws ClassCastException when the model is not a PerfRecord; the JSON is copied into the
     * model in place and nothing is returned.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((PerfRecord) jsonModel, jsonObject);
    }

    /**
     * The same cast rule as parseJson applies; the result is the object writeToJson filled, either
     * the one passed in or a new one when the argument is null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((PerfRecord) jsonModel, jsonObject);
    }

    /**
     * A null object leaves every field of the record untouched rather than resetting it. For a
     * non-null object, every field is overwritten: a missing key gives 0 from optLong and optInt
     * and "" from optString, so fields absent from the JSON end up zero or empty, not at their
     * earlier values.
     */
    private static void readFromJson(PerfRecord perfRecord, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Keys are computed afresh on every call; nothing here caches the decoded text, so reading
        // one record makes one decode call per field.
        perfRecord.callStartTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 101));
        perfRecord.dnsStartTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 93));
        perfRecord.dnsCostTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 30));
        // Count, code and flag fields are read with optInt, while timing and size fields use
        // optLong.
        perfRecord.dnsHostCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 203));
        perfRecord.connectStartTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 238));
        perfRecord.connectCostTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 254));
        perfRecord.tlsStartTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 150));
        perfRecord.tlsCostTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 67));
        perfRecord.requestStartTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 96));
        perfRecord.requestCostTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 250));
        perfRecord.requestSize = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 212));
        perfRecord.responseStartTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 80));
        perfRecord.responseCostTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 2));
        perfRecord.responseSize = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 205));
        perfRecord.waitingResponseTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 223));
        perfRecord.parseCostTime = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 74));
        perfRecord.totalCostTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 57));
        perfRecord.httpCode = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 160));
        // optString turns a non-string value into its text, so a numeric value under this key
        // becomes a string such as "500".
        perfRecord.errorMessage = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 182));
        // optString yields the text "null" for a JSON null; store it as empty instead
        if (JSONObject.NULL.toString().equals(perfRecord.errorMessage)) {
            perfRecord.errorMessage = "";
        }
        perfRecord.hasData = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 227));
        perfRecord.result = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 250));
        perfRecord.callbackCostTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 129));
        // The same JSON-null-to-empty rule used for errorMessage is applied to requestUrl.
        perfRecord.requestUrl = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 84));
        if (JSONObject.NULL.toString().equals(perfRecord.requestUrl)) {
            perfRecord.requestUrl = "";
        }
        perfRecord.retryCount = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 200));
        perfRecord.connectionReused = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 150));
        perfRecord.protocolType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 18));
        perfRecord.networkType = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 115));
    }

    /**
     * Adds only fields that differ from zero or empty, so a record with every field zero adds no
     * keys at all. Passing an existing object merges into it, and keys already present that this
     * method does not write stay as they were.
     */
    private static JSONObject writeToJson(PerfRecord perfRecord, JSONObject jsonObject) {
        JSONObject target = jsonObject == null ? new JSONObject() : jsonObject;
        // Zero stands for "not set": reading an absent key also yields 0, so leaving zeros out
        // loses nothing a reader would get back, and each later numeric field follows the same
        // rule.
        if (perfRecord.callStartTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 98), perfRecord.callStartTime);
        }
        if (perfRecord.dnsStartTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 55), perfRecord.dnsStartTime);
        }
        if (perfRecord.dnsCostTime != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 213), perfRecord.dnsCostTime);
        }
        if (perfRecord.dnsHostCount != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 149), perfRecord.dnsHostCount);
        }
        if (perfRecord.connectStartTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 13), perfRecord.connectStartTime);
        }
        if (perfRecord.connectCostTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 201), perfRecord.connectCostTime);
        }
        if (perfRecord.tlsStartTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 171), perfRecord.tlsStartTime);
        }
        if (perfRecord.tlsCostTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 15), perfRecord.tlsCostTime);
        }
        if (perfRecord.requestStartTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 242), perfRecord.requestStartTime);
        }
        if (perfRecord.requestCostTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 112), perfRecord.requestCostTime);
        }
        if (perfRecord.requestSize != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 152), perfRecord.requestSize);
        }
        if (perfRecord.responseStartTime != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 130), perfRecord.responseStartTime);
        }
        if (perfRecord.responseCostTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 20), perfRecord.responseCostTime);
        }
        if (perfRecord.responseSize != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 41), perfRecord.responseSize);
        }
        if (perfRecord.waitingResponseTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 188), perfRecord.waitingResponseTime);
        }
        if (perfRecord.parseCostTime != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 206), perfRecord.parseCostTime);
        }
        if (perfRecord.totalCostTime != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 92), perfRecord.totalCostTime);
        }
        // An httpCode of 0 is skipped like any other zero, so the key appears only once a code has
        // been stored.
        if (perfRecord.httpCode != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 250), perfRecord.httpCode);
        }
        // Both null and "" are left out, which matches the read side storing a JSON null as "".
        if (perfRecord.errorMessage != null && !perfRecord.errorMessage.equals("")) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 125), perfRecord.errorMessage);
        }
        if (perfRecord.hasData != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 16), perfRecord.hasData);
        }
        if (perfRecord.result != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 98), perfRecord.result);
        }
        if (perfRecord.callbackCostTime != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 190), perfRecord.callbackCostTime);
        }
        // The same null-or-empty check as errorMessage keeps an unset requestUrl out of the
        // output.
        if (perfRecord.requestUrl != null && !perfRecord.requestUrl.equals("")) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 111), perfRecord.requestUrl);
        }
        if (perfRecord.retryCount != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 154), perfRecord.retryCount);
        }
        if (perfRecord.connectionReused != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 145), perfRecord.connectionReused);
        }
        if (perfRecord.protocolType != 0) {
            JsonUtils.putValue(target, NativeDecoder.decodeString(new byte[]{}, 222), perfRecord.protocolType);
        }
        if (perfRecord.networkType != 0) {
            JsonUtils.putValue(target, StringDecryptor.decryptString(new byte[]{}, 151), perfRecord.networkType);
        }
        // With a non-null argument this is the caller's own object, now modified.
        return target;
    }
}
