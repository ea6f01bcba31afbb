/*
 * Builds a JSONObject by hand from an action count. actionType and actionCount are always written,
 * and actionIndex only when it differs from its default.
 */
package com.kwad.components.core.webview.tachikoma.model;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CountInfo extends BaseResponseModel {
    public int actionType;
    public int actionCount;
    /**
     * Because toJson skips this default, an object with type 2, count 3 and no index yields a JSON
     * object with just two keys.
     */
    public int actionIndex = -1;

    @Override
    public final JSONObject toJson() {
        final JSONObject json = new JSONObject();
        JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 52), actionType);
        JsonUtils.putValue(json, NativeDecoder.decodeString(new byte[]{}, 218), actionCount);
        // -1 means unset; the index is only written when set
        if (actionIndex != -1) {
            JsonUtils.putValue(json, StringDecryptor.decryptString(new byte[]{}, 177), actionIndex);
        }
        return json;
    }
}
