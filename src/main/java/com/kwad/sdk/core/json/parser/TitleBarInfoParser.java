/*
 * Converts a RewardDialogHost.RewardTitleInfo, one style value and nine text fields, between its
 * bean form and JSON. parseFields follows the same pattern for every string: it calls optString,
 * then maps the text "null" to an empty string, so after a non-null parse no string field is null.
 * buildJson mirrors this by skipping a zero style and any null or empty string, so in a round trip
 * a missing key and a default value are the same thing. The interface methods only cast and
 * delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardDialogHost;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class TitleBarInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast fails with ClassCastException for any other JsonModel type. A null model passes
        // the cast and is only dereferenced after the json null check.
        parseFields((RewardDialogHost.RewardTitleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((RewardDialogHost.RewardTitleInfo) jsonModel, json);
    }

    private static void parseFields(RewardDialogHost.RewardTitleInfo bean, JSONObject json) {
        // Returning here keeps whatever values the bean already held.
        if (json == null) {
            return;
        }
        // style reads as 0 when the key is missing or the value is not numeric.
        bean.style = json.optInt(StringDecryptor.decryptString(new byte[]{}, 61));
        // optString gives "" for a missing key and "null" for a JSON null, and the check below
        // folds the second case into the first.
        bean.title = json.optString(StringDecryptor.decryptString(new byte[]{}, 133));
        if (JSONObject.NULL.toString().equals(bean.title)) {
            bean.title = "";
        }
        bean.subtitle = json.optString(NativeDecoder.decodeString(new byte[]{}, 146));
        if (JSONObject.NULL.toString().equals(bean.subtitle)) {
            bean.subtitle = "";
        }
        bean.leftText = json.optString(NativeDecoder.decodeString(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(bean.leftText)) {
            bean.leftText = "";
        }
        bean.rightText = json.optString(StringDecryptor.decryptString(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(bean.rightText)) {
            bean.rightText = "";
        }
        bean.closeText = json.optString(StringDecryptor.decryptString(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(bean.closeText)) {
            bean.closeText = "";
        }
        bean.tip = json.optString(StringDecryptor.decryptString(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(bean.tip)) {
            bean.tip = "";
        }
        bean.hint = json.optString(StringDecryptor.decryptString(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(bean.hint)) {
            bean.hint = "";
        }
        bean.agreeText = json.optString(NativeDecoder.decodeString(new byte[]{}, 21));
        if (JSONObject.NULL.toString().equals(bean.agreeText)) {
            bean.agreeText = "";
        }
        bean.extra = json.optString(StringDecryptor.decryptString(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(bean.extra)) {
            bean.extra = "";
        }
    }

    private static JSONObject buildJson(RewardDialogHost.RewardTitleInfo bean, JSONObject json) {
        // With a null argument, a fresh object is created and returned. Otherwise the caller's
        // object is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Example: style 2 with title "" writes only the style key, and parsing that object gives
        // style 2 and title "" again.
        if (bean.style != 0) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 41), bean.style);
        }
        if (bean.title != null && !bean.title.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 56), bean.title);
        }
        if (bean.subtitle != null && !bean.subtitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 222), bean.subtitle);
        }
        if (bean.leftText != null && !bean.leftText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 41), bean.leftText);
        }
        if (bean.rightText != null && !bean.rightText.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 57), bean.rightText);
        }
        if (bean.closeText != null && !bean.closeText.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 240), bean.closeText);
        }
        if (bean.tip != null && !bean.tip.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 26), bean.tip);
        }
        if (bean.hint != null && !bean.hint.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 158), bean.hint);
        }
        if (bean.agreeText != null && !bean.agreeText.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 52), bean.agreeText);
        }
        // Each string is checked for null before equals is called, so a bean that never went
        // through parseFields can still be serialized.
        if (bean.extra != null && !bean.extra.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 194), bean.extra);
        }
        return json;
    }
}
