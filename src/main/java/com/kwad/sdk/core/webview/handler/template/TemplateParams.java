/*
 * Template and page settings for a webview card. The superclass parseJson fills the annotated
 * fields first, and this override then fills the page size, the preload flag and an embedded
 * AdTemplate, but only while both page dimensions are still 0. isActive is true only when status
 * is 1. Every failure during this extra parsing is swallowed, and a JSONException from the
 * template string is also reported through ServiceProvider.
 */
package com.kwad.sdk.core.webview.handler.template;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class TemplateParams extends BaseResponseModel {

    /**
     * autoLoad starts true and creativeId and adStyle start at -1, so these values hold whenever
     * parsing does not set them.
     */
    public boolean autoLoad = true;

    public AdTemplate adTemplate;

    public long creativeId = -1L;
    public int adStyle = -1;
    public boolean fromCache;

    public int pageWidth;

    public int pageHeight;

    public boolean preloadable = false;

    public boolean closeable = false;

    public int templateType;

    public String templateId;

    public int status;

    public WebViewJsonModel listener;

    /**
     * Only a status of exactly 1 counts as active; 0 and every other value are treated as
     * inactive.
     */
    public final boolean isActive() {
        return 1 == this.status;
    }

    @Deprecated
    public boolean hideFlag;

    @Deprecated
    public boolean legacy;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            // Any nonzero width or height already set by super.parseJson keeps that size and skips
            // both the nested page object and the template string below.
            if (this.pageWidth == 0 && this.pageHeight == 0) {
                // The key checked with has and the key used to fetch the object come from separate
                // decode calls.
                if (jSONObject != null && jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 163))) {
                    JSONObject optJSONObject = jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 251));
                    // getInt throws when a dimension is missing, and the outer catch then ends
                    // parsing. In that case pageWidth may already be set while pageHeight stays 0,
                    // and the template string is never read.
                    this.pageWidth = optJSONObject.getInt(StringDecryptor.decryptString(new byte[]{}, 39));
                    this.pageHeight = optJSONObject.getInt(StringDecryptor.decryptString(new byte[]{}, 221));
                    // optBoolean yields false when the flag is absent, which matches the field's
                    // default.
                    this.preloadable = optJSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 41));
                }
                // Runs whether or not the nested page object was present.
                String optString = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 188));
                if (!StringUtils.isNullString(optString)) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(optString);
                        AdTemplate adTemplate = new AdTemplate();
                        // Assigned before AdTemplate.parseJson runs, so a failure inside it leaves
                        // a partly filled template in the field.
                        this.adTemplate = adTemplate;
                        adTemplate.parseJson(jSONObject2);
                    } catch (JSONException e2) {
                        ServiceProvider.reportSdkCaughtException(e2);
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }
}
