package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fd implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.aj.a) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.aj.a) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.aj.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.type = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 195));
        model.abv = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 127));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.aj.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (model.type != 0) {
            com.kwad.sdk.utils.x.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 204), model.type);
        }
        if (model.abv != 0) {
            com.kwad.sdk.utils.x.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 36), model.abv);
        }
        return json;
    }
}
