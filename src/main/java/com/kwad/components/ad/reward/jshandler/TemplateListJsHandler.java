/*
 * Sends a list of ad templates to the web side. sendTemplates wraps the list in an AdResultData,
 * then in an AdResultHandler.Payload, and pushes that through BaseHandler.sendResult.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.AdResultHandler;
import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

import app.common.text.StringDecryptor;

public final class TemplateListJsHandler extends BaseHandler {

    public final void sendTemplates(@NonNull List<AdTemplate> templateList) {
        AdResultData adResultData = new AdResultData();
        adResultData.setAdTemplateList(templateList);
        // The payload wrapper, not the bare AdResultData, is what sendResult receives.
        AdResultHandler.Payload payload = new AdResultHandler.Payload(adResultData);
        super.sendResult(payload);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 6);
    }
}
