/*
 * Copies four numeric fields of an AdInfo.ComplianceInfo from a JSONObject and back again. The
 * interface methods cast the model and hand it to two static helpers: parseFields reads each key
 * with optInt, and buildJson writes only non-zero fields into the given object, or into a new one.
 * Keys come from decoder calls at run time rather than from literals.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ComplianceInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel type is passed in.
        parseFields((AdInfo.ComplianceInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdInfo.ComplianceInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.ComplianceInfo bean, JSONObject json) {
        // A null source leaves every field of the bean as it was, including values from an earlier
        // parse.
        if (json == null) {
            return;
        }
        // optInt yields 0 when a key is absent or its value cannot be read as a number, so 0 also
        // serves as the unset value.
        bean.materialJumpType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 140));
        bean.actionBarType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 88));
        bean.describeBarType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 47));
        bean.titleBarTextSwitch = json.optInt(NativeDecoder.decodeString(new byte[]{}, 30));
    }

    private static JSONObject buildJson(AdInfo.ComplianceInfo bean, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is left out. For example, a materialJumpType of 0 writes no
        // key, and parsing that output gives 0 back.
        if (bean.materialJumpType != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 138), bean.materialJumpType);
        }
        if (bean.actionBarType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 154), bean.actionBarType);
        }
        if (bean.describeBarType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 131), bean.describeBarType);
        }
        if (bean.titleBarTextSwitch != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 246), bean.titleBarTextSwitch);
        }
        return json;
    }
}
