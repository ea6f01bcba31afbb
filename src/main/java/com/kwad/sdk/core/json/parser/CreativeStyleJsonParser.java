/*
 * Reads and writes the creative id and ad style of a CreativeStyle through a JSONObject. Unlike
 * its neighbours, this parser gives explicit fallbacks on read and writes both fields every time,
 * zeros included.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.jshandler.creative.CreativeStyle;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class CreativeStyleJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((CreativeStyle) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((CreativeStyle) jsonModel, json);
    }

    /**
     * 填充各个字段。
     * @param creativeStyle      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static void parseFields(final CreativeStyle creativeStyle, final JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback text is parsed into a boxed Long and unboxed for optLong; it is used only
        // when the key is missing or its value is not numeric. Text that is not a number makes
        // this line throw NumberFormatException.
        creativeStyle.creativeId = json.optLong(StringDecryptor.decryptString(new byte[]{}, 92), new Long(StringDecryptor.decryptString(new byte[]{}, 204)));
        // The ad style follows the same fallback pattern, passing a boxed Integer to optInt.
        creativeStyle.adStyle = json.optInt(StringDecryptor.decryptString(new byte[]{}, 92), new Integer(StringDecryptor.decryptString(new byte[]{}, 235)));
    }

    /**
     * 各字段的序列化。
     * @param creativeStyle      为当前字段类。
     * @param json      为上述字段类所对应的json结构体。
     */
    private static JSONObject buildJson(final CreativeStyle creativeStyle, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // There is no zero check here, so even a default style writes both keys.
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 23), creativeStyle.creativeId);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 58), creativeStyle.adStyle);
        return json;
    }
}
