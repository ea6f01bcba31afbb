/*
 * Maps an SdkConfigData.CouponActiveConfig to and from JSON: three values read with optInt, three
 * strings and three nested models. parseFields reads the flat values first, then creates fresh
 * TemplateConfig and ActivityInfo objects and passes each its sub-object to parse. buildJson
 * writes the flat values that are not at their defaults, then passes each nested model to
 * JsonUtils.putModel. Both helpers are static and keep no state of their own; the bean is the only
 * thing they change.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CouponActiveConfigParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    private static void parseFields(SdkConfigData.CouponActiveConfig bean, JSONObject json) {
        if (json == null) {
            return;
        }
        bean.popUpShowTimeSeconds = json.optInt(NativeDecoder.decodeString(new byte[]{}, 46));
        bean.title = json.optString(StringDecryptor.decryptString(new byte[]{}, 208));
        // optString renders a JSON null as the text "null", so this check turns it back into an
        // empty string. A real string value of "null" is blanked the same way.
        if (JSONObject.NULL.toString().equals(bean.title)) {
            bean.title = "";
        }
        bean.secondTitle = json.optString(StringDecryptor.decryptString(new byte[]{}, 52));
        if (JSONObject.NULL.toString().equals(bean.secondTitle)) {
            bean.secondTitle = "";
        }
        bean.bottomTitle = json.optString(StringDecryptor.decryptString(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(bean.bottomTitle)) {
            bean.bottomTitle = "";
        }
        bean.videoThreshold = json.optInt(StringDecryptor.decryptString(new byte[]{}, 144));
        bean.videoSeconds = json.optInt(StringDecryptor.decryptString(new byte[]{}, 51));
        // On every parse with a non-null source, the nested models are replaced, so earlier nested
        // state is dropped even when the key is missing. In that case optJSONObject returns null,
        // and that null is what reaches parseJson.
        bean.couponOpenConfig = new TemplateConfig();
        bean.couponOpenConfig.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 105)));
        bean.couponInfoConfig = new TemplateConfig();
        bean.couponInfoConfig.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 78)));
        bean.activityInfo = new ActivityInfo();
        bean.activityInfo.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 90)));
    }

    private static JSONObject buildJson(SdkConfigData.CouponActiveConfig bean, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (bean.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 3), bean.popUpShowTimeSeconds);
        }
        // Strings are written only when they are non-null and non-empty, which matches the empty
        // default that parseFields assigns.
        if (bean.title != null && !bean.title.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 16), bean.title);
        }
        if (bean.secondTitle != null && !bean.secondTitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 102), bean.secondTitle);
        }
        if (bean.bottomTitle != null && !bean.bottomTitle.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 27), bean.bottomTitle);
        }
        if (bean.videoThreshold != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 190), bean.videoThreshold);
        }
        if (bean.videoSeconds != 0) {
            JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 189), bean.videoSeconds);
        }
        // The three nested models, unlike the flat fields, go to putModel with no check here, so
        // any null handling is left to that helper.
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 213), bean.couponOpenConfig);
        JsonUtils.putModel(json, NativeDecoder.decodeString(new byte[]{}, 169), bean.couponInfoConfig);
        JsonUtils.putModel(json, StringDecryptor.decryptString(new byte[]{}, 146), bean.activityInfo);
        return json;
    }
}
