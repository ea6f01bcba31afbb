/*
 * Maps an AdRequestInfo model to and from a JSONObject, one field at a time, behind the JsonParser
 * interface. parseJson and toJson only cast the model and pass it on; readRequestInfo and
 * writeRequestInfo do all the work. Each JSON key is computed at call time by
 * StringDecryptor.decryptString or NativeDecoder.decodeString from an index. The reader and the
 * writer make their own call for each field, so changing a key on one side leaves the other side
 * as it was. The reader turns missing text into "" and missing numbers into 0, and the writer
 * leaves out empty text and zero numbers, so default values stay absent after a write followed by
 * a read.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RequestModelJsonParser implements JsonParser {
    /**
     * Casts to AdRequestInfo before reading, so passing any other JsonModel type throws
     * ClassCastException. A null jSONObject leaves the model unchanged.
     */
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readRequestInfo((AdRequestInfo) jsonModel, jSONObject);
    }

    /**
     * Uses the same cast as parseJson. Returns the object that writeRequestInfo filled: the passed
     * jSONObject when it is non-null, or a new one otherwise.
     */
    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeRequestInfo((AdRequestInfo) jsonModel, jSONObject);
    }

    /**
     * Overwrites every field of adRequestInfo from jSONObject in a fixed order. Fields are
     * assigned even when their key is absent, so an earlier value is replaced by a default rather
     * than kept.
     */
    private static void readRequestInfo(AdRequestInfo adRequestInfo, JSONObject jSONObject) {
        // A null source does nothing and every field keeps its value. An empty object, by
        // contrast, resets all fields to their defaults.
        if (jSONObject == null) {
            return;
        }
        // optString gives "" for a missing key, and some org.json implementations give the text
        // "null" for a JSON null. The check that follows turns "null" into "", and the same guard
        // follows every optString below. For example, {k: null} reads as "". A real string "null"
        // also becomes "", so that exact text cannot be carried in these fields.
        adRequestInfo.firstText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 206));
        if (JSONObject.NULL.toString().equals(adRequestInfo.firstText)) {
            adRequestInfo.firstText = "";
        }
        adRequestInfo.secondText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 216));
        if (JSONObject.NULL.toString().equals(adRequestInfo.secondText)) {
            adRequestInfo.secondText = "";
        }
        adRequestInfo.thirdText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 126));
        if (JSONObject.NULL.toString().equals(adRequestInfo.thirdText)) {
            adRequestInfo.thirdText = "";
        }
        adRequestInfo.fourthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 32));
        if (JSONObject.NULL.toString().equals(adRequestInfo.fourthText)) {
            adRequestInfo.fourthText = "";
        }
        adRequestInfo.fifthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 93));
        if (JSONObject.NULL.toString().equals(adRequestInfo.fifthText)) {
            adRequestInfo.fifthText = "";
        }
        adRequestInfo.sixthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 212));
        if (JSONObject.NULL.toString().equals(adRequestInfo.sixthText)) {
            adRequestInfo.sixthText = "";
        }
        adRequestInfo.seventhText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 195));
        if (JSONObject.NULL.toString().equals(adRequestInfo.seventhText)) {
            adRequestInfo.seventhText = "";
        }
        adRequestInfo.eighthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 75));
        if (JSONObject.NULL.toString().equals(adRequestInfo.eighthText)) {
            adRequestInfo.eighthText = "";
        }
        // optInt gives 0 for a missing key or a value that cannot be read as a number. It coerces
        // other numeric forms, so the text "12" gives 12 and 3.9 gives 3.
        adRequestInfo.firstNumber = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 225));
        adRequestInfo.secondNumber = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 147));
        adRequestInfo.ninthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 28));
        if (JSONObject.NULL.toString().equals(adRequestInfo.ninthText)) {
            adRequestInfo.ninthText = "";
        }
        adRequestInfo.tenthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 182));
        if (JSONObject.NULL.toString().equals(adRequestInfo.tenthText)) {
            adRequestInfo.tenthText = "";
        }
        adRequestInfo.thirdNumber = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 190));
        adRequestInfo.fourthNumber = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 107));
        adRequestInfo.fifthNumber = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 108));
        adRequestInfo.sixthNumber = jSONObject.optInt(NativeDecoder.decodeString(new byte[0], 215));
        adRequestInfo.eleventhText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 188));
        if (JSONObject.NULL.toString().equals(adRequestInfo.eleventhText)) {
            adRequestInfo.eleventhText = "";
        }
        adRequestInfo.twelfthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 93));
        if (JSONObject.NULL.toString().equals(adRequestInfo.twelfthText)) {
            adRequestInfo.twelfthText = "";
        }
        adRequestInfo.thirteenthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 59));
        if (JSONObject.NULL.toString().equals(adRequestInfo.thirteenthText)) {
            adRequestInfo.thirteenthText = "";
        }
        adRequestInfo.seventhNumber = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 237));
        adRequestInfo.fourteenthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 250));
        if (JSONObject.NULL.toString().equals(adRequestInfo.fourteenthText)) {
            adRequestInfo.fourteenthText = "";
        }
        adRequestInfo.fifteenthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 65));
        if (JSONObject.NULL.toString().equals(adRequestInfo.fifteenthText)) {
            adRequestInfo.fifteenthText = "";
        }
        adRequestInfo.sixteenthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 92));
        if (JSONObject.NULL.toString().equals(adRequestInfo.sixteenthText)) {
            adRequestInfo.sixteenthText = "";
        }
        adRequestInfo.seventeenthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 164));
        if (JSONObject.NULL.toString().equals(adRequestInfo.seventeenthText)) {
            adRequestInfo.seventeenthText = "";
        }
        // optJSONArray gives null when the key is missing or its value is not an array. Unlike the
        // text fields there is no fallback here, so itemArray can be null after a read.
        adRequestInfo.itemArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[0], 217));
        adRequestInfo.eighteenthText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 86));
        if (JSONObject.NULL.toString().equals(adRequestInfo.eighteenthText)) {
            adRequestInfo.eighteenthText = "";
        }
        adRequestInfo.eighthNumber = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 107));
        adRequestInfo.nineteenthText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 117));
        if (JSONObject.NULL.toString().equals(adRequestInfo.nineteenthText)) {
            adRequestInfo.nineteenthText = "";
        }
        adRequestInfo.twentiethText = jSONObject.optString(NativeDecoder.decodeString(new byte[0], 102));
        if (JSONObject.NULL.toString().equals(adRequestInfo.twentiethText)) {
            adRequestInfo.twentiethText = "";
        }
        adRequestInfo.twentyFirstText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 125));
        if (JSONObject.NULL.toString().equals(adRequestInfo.twentyFirstText)) {
            adRequestInfo.twentyFirstText = "";
        }
        // optLong keeps the full 64-bit range, which optInt would truncate. A missing or
        // non-numeric value gives 0.
        adRequestInfo.longValue = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 53));
        adRequestInfo.twentySecondText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 229));
        if (JSONObject.NULL.toString().equals(adRequestInfo.twentySecondText)) {
            adRequestInfo.twentySecondText = "";
        }
        // This is the last field read. writeRequestInfo handles the same fields in the same order,
        // so a new field must be added to both methods to survive a round trip.
        adRequestInfo.twentyThirdText = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 70));
        if (JSONObject.NULL.toString().equals(adRequestInfo.twentyThirdText)) {
            adRequestInfo.twentyThirdText = "";
        }
    }

    /**
     * Adds each non-default field of adRequestInfo to jSONObject through JsonUtils.putValue and
     * returns the object. Keys come from their own decoder calls, separate from those in
     * readRequestInfo.
     */
    private static JSONObject writeRequestInfo(AdRequestInfo adRequestInfo, JSONObject jSONObject) {
        // A null target is replaced by a new JSONObject, so callers may pass null and use the
        // returned object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Text is written only when it is non-null and non-empty. Both null and "" leave the key
        // out, and readRequestInfo then reads the field back as "".
        if (adRequestInfo.firstText != null && !adRequestInfo.firstText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 58), adRequestInfo.firstText);
        }
        if (adRequestInfo.secondText != null && !adRequestInfo.secondText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 15), adRequestInfo.secondText);
        }
        if (adRequestInfo.thirdText != null && !adRequestInfo.thirdText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 104), adRequestInfo.thirdText);
        }
        if (adRequestInfo.fourthText != null && !adRequestInfo.fourthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 134), adRequestInfo.fourthText);
        }
        if (adRequestInfo.fifthText != null && !adRequestInfo.fifthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 220), adRequestInfo.fifthText);
        }
        if (adRequestInfo.sixthText != null && !adRequestInfo.sixthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 21), adRequestInfo.sixthText);
        }
        if (adRequestInfo.seventhText != null && !adRequestInfo.seventhText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 253), adRequestInfo.seventhText);
        }
        if (adRequestInfo.eighthText != null && !adRequestInfo.eighthText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 247), adRequestInfo.eighthText);
        }
        // Numbers are written only when non-zero, so 0 is never stored and optInt's default brings
        // it back as 0 on read. Negative values are written.
        if (adRequestInfo.firstNumber != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 168), adRequestInfo.firstNumber);
        }
        if (adRequestInfo.secondNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 160), adRequestInfo.secondNumber);
        }
        if (adRequestInfo.ninthText != null && !adRequestInfo.ninthText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 106), adRequestInfo.ninthText);
        }
        if (adRequestInfo.tenthText != null && !adRequestInfo.tenthText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 201), adRequestInfo.tenthText);
        }
        if (adRequestInfo.thirdNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 116), adRequestInfo.thirdNumber);
        }
        if (adRequestInfo.fourthNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 185), adRequestInfo.fourthNumber);
        }
        if (adRequestInfo.fifthNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 11), adRequestInfo.fifthNumber);
        }
        if (adRequestInfo.sixthNumber != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 123), adRequestInfo.sixthNumber);
        }
        // The same non-empty rule applies to every remaining text field down to twentyThirdText.
        if (adRequestInfo.eleventhText != null && !adRequestInfo.eleventhText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 59), adRequestInfo.eleventhText);
        }
        if (adRequestInfo.twelfthText != null && !adRequestInfo.twelfthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 77), adRequestInfo.twelfthText);
        }
        if (adRequestInfo.thirteenthText != null && !adRequestInfo.thirteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 194), adRequestInfo.thirteenthText);
        }
        if (adRequestInfo.seventhNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 46), adRequestInfo.seventhNumber);
        }
        if (adRequestInfo.fourteenthText != null && !adRequestInfo.fourteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 249), adRequestInfo.fourteenthText);
        }
        if (adRequestInfo.fifteenthText != null && !adRequestInfo.fifteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 225), adRequestInfo.fifteenthText);
        }
        if (adRequestInfo.sixteenthText != null && !adRequestInfo.sixteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 140), adRequestInfo.sixteenthText);
        }
        if (adRequestInfo.seventeenthText != null && !adRequestInfo.seventeenthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 101), adRequestInfo.seventeenthText);
        }
        // itemArray is the only field passed to putValue with no guard, so it is handed over even
        // when it is null or empty.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 53), adRequestInfo.itemArray);
        if (adRequestInfo.eighteenthText != null && !adRequestInfo.eighteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 187), adRequestInfo.eighteenthText);
        }
        // Uses the same zero-skip rule as the int fields above.
        if (adRequestInfo.eighthNumber != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 94), adRequestInfo.eighthNumber);
        }
        if (adRequestInfo.nineteenthText != null && !adRequestInfo.nineteenthText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 92), adRequestInfo.nineteenthText);
        }
        if (adRequestInfo.twentiethText != null && !adRequestInfo.twentiethText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 117), adRequestInfo.twentiethText);
        }
        if (adRequestInfo.twentyFirstText != null && !adRequestInfo.twentyFirstText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 8), adRequestInfo.twentyFirstText);
        }
        // Applies the zero-skip rule to the long value, so 0L is left out and reads back as 0.
        if (adRequestInfo.longValue != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 164), adRequestInfo.longValue);
        }
        if (adRequestInfo.twentySecondText != null && !adRequestInfo.twentySecondText.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 111), adRequestInfo.twentySecondText);
        }
        if (adRequestInfo.twentyThirdText != null && !adRequestInfo.twentyThirdText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 254), adRequestInfo.twentyThirdText);
        }
        // Returns the instance that was filled, which is either the caller's object or the one
        // created above.
        return jSONObject;
    }
}
