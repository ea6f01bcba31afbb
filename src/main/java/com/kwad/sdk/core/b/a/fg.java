package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fg implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.d.b) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.d.b) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.d.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.packageName = json.optString(app.common.text.StringDecryptor.decryptString(new byte[]{}, 135));
        if (org.json.JSONObject.NULL.toString().equals(model.packageName)) {
            model.packageName = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.d.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (model.packageName != null && !model.packageName.equals("")) {
            com.kwad.sdk.utils.x.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 158), model.packageName);
        }
        return json;
    }
}
