/*
 * Reads and writes the two string fields of a live message item, userName and content, through the
 * JsonParser interface, casting the model and delegating to parse and serialize. Both directions
 * treat null, empty and a JSON null as the same empty value.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LiveMessageItemParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parse((AdLiveMessageItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((AdLiveMessageItemInfo) model, json);
    }

    private static void parse(AdLiveMessageItemInfo modelIn, JSONObject jsonLeft) {
        AdLiveMessageItemInfo model = modelIn;
        // Null input does nothing, so both fields keep their current values.
        if (jsonLeft == null) {
            return;
        }
        model.userName = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 23));
        // optString returns a JSON null as "null"; it is stored as empty so it is not shown as
        // text.
        if (JSONObject.NULL.toString().equals(model.userName)) {
            model.userName = "";
        }
        model.content = jsonLeft.optString(StringDecryptor.decrypt(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(model.content)) {
            model.content = "";
        }
    }

    private static JSONObject serialize(AdLiveMessageItemInfo modelIn, JSONObject returnValue) {
        AdLiveMessageItemInfo model = modelIn;
        JSONObject json = returnValue;
        // A missing target gets a new object; a given one is filled and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Empty strings are skipped, so an item with no user name is serialized without that key.
        if (model.userName != null && !model.userName.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 156), model.userName);
        }
        if (model.content != null && !model.content.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 187), model.content);
        }
        return json;
    }

}
