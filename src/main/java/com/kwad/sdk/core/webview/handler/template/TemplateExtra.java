/*
 * Model whose annotated fields are filled by the superclass parseJson, after which one string
 * property holding nested JSON is parsed into an AdTemplate. If that string is null-like,
 * adTemplate stays unset. Text that is not valid JSON is reported through ServiceProvider, and any
 * other Throwable is swallowed, so parseJson never throws to its caller.
 */
package com.kwad.sdk.core.webview.handler.template;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class TemplateExtra extends BaseResponseModel {
    public AdTemplate adTemplate;
    public String cardJson;
    public String extra;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            String optString = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 126));
            if (!StringUtils.isNullString(optString)) {
                try {
                    // Parsed before adTemplate is assigned, so invalid text leaves the field as it
                    // was.
                    JSONObject jSONObject2 = new JSONObject(optString);
                    AdTemplate adTemplate = new AdTemplate();
                    // Assigned before AdTemplate.parseJson runs, so if that call fails partway
                    // through, the field holds a partly filled template.
                    this.adTemplate = adTemplate;
                    adTemplate.parseJson(jSONObject2);
                } catch (JSONException e2) {
                    ServiceProvider.reportSdkCaughtException(e2);
                }
            }
        } catch (Throwable unused) {
        }
    }
}
