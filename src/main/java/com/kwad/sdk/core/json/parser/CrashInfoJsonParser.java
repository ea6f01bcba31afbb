/*
 * Moves a crash record between a CrashInfo model and a JSONObject: two int fields, crashType and
 * sdkType, and seven string fields holding exception and device details. parseJson and toJson cast
 * the model to CrashInfo and hand off to readFields and writeFields, so a model of any other type
 * fails with ClassCastException. Each key name comes from a decoder call at the point of use, and
 * the read and write sides each make their own calls.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.model.CrashInfo;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CrashInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
	readFields((CrashInfo)jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
	return writeFields((CrashInfo)jsonmodel, json);
    }

    /**
     * A null JSONObject leaves every field of the model as it was; otherwise each field is
     * overwritten, and a key that is absent gives 0 or an empty string rather than keeping the old
     * value.
     */
    private static void readFields(CrashInfo crashinfo, JSONObject json) {
	if(json == null)
	    return;
	// optInt returns 0 when the key is missing or its value cannot be turned into a number, so 0
	// stands for "not given".
	crashinfo.crashType = json.optInt(NativeDecoder.decodeString(new byte []{}, 201));
	crashinfo.exceptionName = json.optString(NativeDecoder.decodeString(new byte []{}, 190));
	// When the key holds JSONObject.NULL, optString returns the text null; the string fields below
	// apply the same check so that an empty string is stored instead.
	if(JSONObject.NULL.toString().equals(crashinfo.exceptionName))
	    crashinfo.exceptionName = "";
	crashinfo.exceptionMessage = json.optString(StringDecryptor.decryptString(new byte []{}, 187));
	if(JSONObject.NULL.toString().equals(crashinfo.exceptionMessage))
	    crashinfo.exceptionMessage = "";
	crashinfo.sdkType = json.optInt(NativeDecoder.decodeString(new byte []{}, 255));
	crashinfo.deviceModel = json.optString(NativeDecoder.decodeString(new byte []{}, 206));
	if(JSONObject.NULL.toString().equals(crashinfo.deviceModel))
	    crashinfo.deviceModel = "";
	crashinfo.deviceBrand = json.optString(StringDecryptor.decryptString(new byte []{}, 210));
	if(JSONObject.NULL.toString().equals(crashinfo.deviceBrand))
	    crashinfo.deviceBrand = "";
	crashinfo.version = json.optString(NativeDecoder.decodeString(new byte []{}, 217));
	if(JSONObject.NULL.toString().equals(crashinfo.version))
	    crashinfo.version = "";
	crashinfo.osVersion = json.optString(NativeDecoder.decodeString(new byte []{}, 111));
	if(JSONObject.NULL.toString().equals(crashinfo.osVersion))
	    crashinfo.osVersion = "";
	crashinfo.stackTrace = json.optString(NativeDecoder.decodeString(new byte []{}, 239));
	if(JSONObject.NULL.toString().equals(crashinfo.stackTrace))
	    crashinfo.stackTrace = "";
    }

    /**
     * Creates a new JSONObject when none is passed in, so callers may pass null and use the
     * returned object. Only fields that differ from their defaults are written.
     */
    private static JSONObject writeFields(CrashInfo crashinfo, JSONObject json) {
	if(json == null)
	    json = new JSONObject();
	// A crashType of 0 is left out; on a later read the missing key gives 0 again, so the value
	// survives the round trip. sdkType is handled the same way below.
	if(crashinfo.crashType != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 161), crashinfo.crashType);
	// Null and empty strings are both left out, and both read back as an empty string.
	if(crashinfo.exceptionName != null && !crashinfo.exceptionName.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 40), crashinfo.exceptionName);
	if(crashinfo.exceptionMessage != null && !crashinfo.exceptionMessage.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 84), crashinfo.exceptionMessage);
	if(crashinfo.sdkType != 0)
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 214), crashinfo.sdkType);
	if(crashinfo.deviceModel != null && !crashinfo.deviceModel.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 118), crashinfo.deviceModel);
	if(crashinfo.deviceBrand != null && !crashinfo.deviceBrand.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 47), crashinfo.deviceBrand);
	if(crashinfo.version != null && !crashinfo.version.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 23), crashinfo.version);
	if(crashinfo.osVersion != null && !crashinfo.osVersion.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte []{}, 239), crashinfo.osVersion);
	if(crashinfo.stackTrace != null && !crashinfo.stackTrace.equals(""))
	    com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte []{}, 190), crashinfo.stackTrace);
	return json;
    }
}
