/*
 * Builds and writes the list of live message items for AdLiveMessageInfoList. parse walks a JSON
 * array and lets each new item parse its own element, while serialize hands the whole list to
 * JsonUtils.putValue. The casts in parseJson and toJson tie this parser to that one model type.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveMessageListParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parse((AdLiveMessageInfoList) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((AdLiveMessageInfoList) model, json);
    }

    private static void parse(AdLiveMessageInfoList modelIn, JSONObject jsonLeft) {
        AdLiveMessageInfoList model = modelIn;
        // Null input returns before the list is touched, so the previous list survives.
        if (jsonLeft == null) {
            return;
        }
        // The list is replaced before the array is read, so a missing array leaves an empty list,
        // not null, and earlier items are dropped.
        model.adLiveMessageInfos = new ArrayList<>();
        JSONArray jsonArray = jsonLeft.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 28));
        if (jsonArray != null) {
            // One item is added per index, so three elements give three items. optJSONObject
            // passes a non-object element on as null, and its item is still added.
            for (int i = 0; i < jsonArray.length(); i++) {
                AdLiveMessageItemInfo item = new AdLiveMessageItemInfo();
                item.parseJson(jsonArray.optJSONObject(i));
                model.adLiveMessageInfos.add(item);
            }
        }
    }

    private static JSONObject serialize(AdLiveMessageInfoList modelIn, JSONObject returnValue) {
        AdLiveMessageInfoList model = modelIn;
        JSONObject json = returnValue;
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other parsers, no emptiness check is made here; the list is handed over even
        // when it is empty or null.
        JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 239), model.adLiveMessageInfos);
        return json;
    }

}
