/*
 * Converts a live shop item's status, title, url and price between the model and JSON through the
 * JsonParser interface. parse reads one int and three strings and turns JSON nulls in the strings
 * into empty text. serialize writes each field only when it holds a value other than its default.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LiveShopInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parse((AdLiveItemShopInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((AdLiveItemShopInfo) model, json);
    }

    private static void parse(AdLiveItemShopInfo modelIn, JSONObject jsonLeft) {
        AdLiveItemShopInfo model = modelIn;
        // Null input leaves the model unchanged.
        if (jsonLeft == null) {
            return;
        }
        // status defaults to 0 when missing, the same value serialize treats as unset.
        model.status = jsonLeft.optInt(StringDecryptor.decrypt(new byte[]{}, 174));
        model.title = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(model.title)) {
            model.title = "";
        }
        model.url = jsonLeft.optString(NativeDecoder.decode(new byte[]{}, 146));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        // price is read as a string, so a numeric JSON value arrives as its text form; for
        // example, 9.9 becomes "9.9".
        model.price = jsonLeft.optString(StringDecryptor.decrypt(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(model.price)) {
            model.price = "";
        }
    }

    private static JSONObject serialize(AdLiveItemShopInfo modelIn, JSONObject returnValue) {
        AdLiveItemShopInfo model = modelIn;
        JSONObject json = returnValue;
        // Keys are added to the given object if there is one, otherwise to a new one, and that
        // object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 is left out, so after a round trip it cannot be told apart from an absent
        // status.
        if (model.status != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 153), model.status);
        }
        if (model.title != null && !model.title.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 92), model.title);
        }
        if (model.url != null && !model.url.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 48), model.url);
        }
        // An empty price is left out, as is a null one.
        if (model.price != null && !model.price.equals("")) {
            JsonUtils.putValue(json, NativeDecoder.decode(new byte[]{}, 89), model.price);
        }
        return json;
    }

}
