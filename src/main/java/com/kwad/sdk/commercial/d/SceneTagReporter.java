/*
 * Sends two named tag events for an ad template through a private sendEvent. sendEvent attaches
 * the template, derives the business type from it and reports with ratio 0.001 under its own
 * category and tag pair. Each public method catches any Throwable and passes it to
 * reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.d;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class SceneTagReporter {

    /**
     * Same shape as SceneStatusReporter's sender, but with a different category and tag pair, so
     * these events carry labels distinct from the step events.
     */
    private static void sendEvent(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        commercialInfo.setAdTemplate(adTemplate);
        // Has no try block, so exceptions here surface in the calling method's catch.
        CommercialLogger.report(
            CommercialEventBuilder.create()
                .setCategory(NativeDecoder.decodeString(new byte[]{}, 55))
                .setRatio(0.001)
                .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(StringDecryptor.decrypt(new byte[]{}, 170), StringDecryptor.decrypt(new byte[]{}, 175))
                .setMessage(commercialInfo));
    }

    public static void reportSceneTagM(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 214)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Differs from reportSceneTagM only in the decoded event name.
     */
    public static void reportSceneTagN(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 179)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
