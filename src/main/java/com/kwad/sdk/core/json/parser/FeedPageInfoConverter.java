/*
 * Converts FeedPageInfo to and from JSON for the JsonParser interface. parseJson and toJson cast
 * the model and hand it to fillFromJson and buildJson. Reading copies each key into its field with
 * org.json's opt getters, so missing or unreadable values become 0, 0L or "", and it also rebuilds
 * the nested material list. Writing adds only fields that differ from those defaults, and adds the
 * list every time. Every key is produced at run time by a StringDecryptor or NativeDecoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel obj, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel, so this converter must only
        // be paired with FeedPageInfo.
        fillFromJson((FeedPageInfo) obj, json);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject json) {
        // The filled object is returned, and it is a new one when json is null, so callers must
        // use the return value rather than their argument.
        return buildJson((FeedPageInfo) obj, json);
    }

    private static void fillFromJson(FeedPageInfo target, JSONObject json) {
        // A null source leaves every field of target as it was, including materialInfoList.
        if (json == null) {
            return;
        }
        target.status = json.optInt(StringDecryptor.decryptString(new byte[]{}, 41));
        target.loadStatus = json.optInt(NativeDecoder.decodeString(new byte[]{}, 192));
        target.adNum = json.optInt(NativeDecoder.decodeString(new byte[]{}, 181));
        target.type = json.optInt(NativeDecoder.decodeString(new byte[]{}, 19));
        target.loadType = json.optLong(StringDecryptor.decryptString(new byte[]{}, 63));
        target.loadDataDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 139));
        target.resourceLoadDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 187));
        target.materialType = json.optInt(StringDecryptor.decryptString(new byte[]{}, 191));
        target.materialUrl = json.optString(NativeDecoder.decodeString(new byte[]{}, 96));
        // optString turns a JSON null into the text "null", and this maps it back to "", so a null
        // value and a missing key both give "". A real string "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(target.materialUrl)) {
            target.materialUrl = "";
        }
        target.renderDuration = json.optLong(NativeDecoder.decodeString(new byte[]{}, 80));
        target.renderType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 138));
        target.expectedRenderType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 254));
        target.convertDuration = json.optLong(StringDecryptor.decryptString(new byte[]{}, 82));
        target.extMsg = json.optString(StringDecryptor.decryptString(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(target.extMsg)) {
            target.extMsg = "";
        }
        target.abParams = json.optString(StringDecryptor.decryptString(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(target.abParams)) {
            target.abParams = "";
        }
        target.callbackType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 193));
        // The list is replaced on every non-null parse, so entries from an earlier parse never
        // carry over. It stays empty rather than null when the array is missing or the value is
        // not an array.
        target.materialInfoList = new ArrayList<>();
        JSONArray materialInfoListArray = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 22));
        if (materialInfoListArray != null) {
            for (int i = 0; i < materialInfoListArray.length(); i++) {
                // Each element gets its own new MaterialInfo, filled from optJSONObject(i), which
                // is null for elements that are not objects. It is added through a raw List cast,
                // and the list keeps the array's order and length.
                BaseResponseModel parsedObj = new FeedPageInfo.MaterialInfo();
                parsedObj.parseJson(materialInfoListArray.optJSONObject(i));
                ((List) target.materialInfoList).add(parsedObj);
            }
        }
    }

    private static JSONObject buildJson(FeedPageInfo target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped because optInt already yields 0 for an absent key. The same rule, leave
        // out the default, applies to every int and long field below.
        if (target.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 45), target.status);
        }
        if (target.loadStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 157), target.loadStatus);
        }
        if (target.adNum != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 240), target.adNum);
        }
        if (target.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 41), target.type);
        }
        if (target.loadType != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 156), target.loadType);
        }
        if (target.loadDataDuration != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 170), target.loadDataDuration);
        }
        if (target.resourceLoadDuration != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 167), target.resourceLoadDuration);
        }
        if (target.materialType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 148), target.materialType);
        }
        // Null and "" both add no key, matching what fillFromJson stores for an absent or null
        // value. The same check is used for extMsg and abParams.
        if (target.materialUrl != null && !target.materialUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 193), target.materialUrl);
        }
        if (target.renderDuration != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 37), target.renderDuration);
        }
        if (target.renderType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 109), target.renderType);
        }
        if (target.expectedRenderType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 244), target.expectedRenderType);
        }
        if (target.convertDuration != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 88), target.convertDuration);
        }
        if (target.extMsg != null && !target.extMsg.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 189), target.extMsg);
        }
        if (target.abParams != null && !target.abParams.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 42), target.abParams);
        }
        if (target.callbackType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 77), target.callbackType);
        }
        // Unlike the fields above, the list is written with no null or emptiness check. How a null
        // or empty list appears in json depends on JsonUtils.putValue.
        com.kwad.sdk.utils.JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 131), target.materialInfoList);
        return json;
    }
}
