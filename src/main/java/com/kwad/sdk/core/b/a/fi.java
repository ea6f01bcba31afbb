package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fi implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.sdk.core.imageloader.ImageLoaderInfo) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.sdk.core.imageloader.ImageLoaderInfo) model, json);
    }

    private static void a(com.kwad.sdk.core.imageloader.ImageLoaderInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.totalCount = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 238));
        info.failedCount = json.optInt(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 131));
        info.successCount = json.optInt(app.common.text.StringDecryptor.decryptString(new byte[]{}, 126));
        info.duration = json.optDouble(com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 126));
    }

    private static JSONObject b(com.kwad.sdk.core.imageloader.ImageLoaderInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.totalCount != 0) {
            com.kwad.sdk.utils.x.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 62), info.totalCount);
        }
        if (info.failedCount != 0) {
            com.kwad.sdk.utils.x.putValue(json, app.common.text.StringDecryptor.decryptString(new byte[]{}, 35), info.failedCount);
        }
        if (info.successCount != 0) {
            com.kwad.sdk.utils.x.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 249), info.successCount);
        }
        if (info.duration != 0.0) {
            com.kwad.sdk.utils.x.putValue(json, com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 77), info.duration);
        }
        return json;
    }
}
