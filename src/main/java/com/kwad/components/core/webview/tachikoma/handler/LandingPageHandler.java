/*
 * Opens an ad landing page when the web side asks. handle reads an optional template JSON string
 * from the request and parses it into a new AdTemplate. It shows that template if it has ad info,
 * and otherwise the template given at construction. The page is shown through AdLayout, built from
 * the host view's context. On success the callback receives null; any Exception is logged and no
 * reply is sent.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.ad.launch.AdLayout;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class LandingPageHandler implements ResultHandler {
    private AdTemplate mAdTemplate;
    public final JsWebContext hostView;

    public LandingPageHandler(@NonNull JsWebContext jsWebContext, @NonNull AdTemplate adTemplate) {
        this.hostView = jsWebContext;
        this.mAdTemplate = adTemplate;
    }

    @Override
    public final void onDestroy() {

    }

    private void openLandingPage(AdTemplate adTemplate) {
        // This flag is set on the passed object itself, so showing the constructor's template
        // leaves its flag set for later uses.
        adTemplate.mIsForceJumpLandingPage = true;
        AdLayout.show(new AdLayout.AdLayoutBuilder(hostView.contextHolder.getContext())
                .setTemplate(adTemplate)
                .setScene(1)
                .setShowClose(true)
                .setAutoPlay(true)
                .setCanSkip(false)
        );
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback callback) {
        try {
            JSONObject obj = new JSONObject(jsonParams);
            AdTemplate adTemplate = new AdTemplate();
            // The field is optional; when it is absent, the new AdTemplate is used without being
            // parsed.
            if (obj.has(StringDecryptor.decryptString(new byte[]{}, 90))) {
                String templateJson = obj.getString(StringDecryptor.decryptString(new byte[]{}, 81));
                JSONObject jsonObj = new JSONObject(templateJson);
                adTemplate.parseJson(jsonObj);
            }
            if (adTemplate.adInfoList.size() != 0) {
                openLandingPage(adTemplate);
            } else {
                openLandingPage(mAdTemplate);
            }
            // This is reached only after the page was shown without an exception.
            callback.onSuccess(null);
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 18);
    }
}
