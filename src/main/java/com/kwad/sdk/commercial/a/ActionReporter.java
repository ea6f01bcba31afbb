/*
 * Turns ad lifecycle moments (show, play duration, install, app-store handoff and errors) into
 * AdEventBuilder events, each with its own status code from 1 to 10, and hands them to the private
 * sendEvent. sendEvent wraps the event in a CommercialEventBuilder with a category, a ratio, a
 * business type taken from the template and two tags, then passes it to CommercialLogger.report.
 * The error flag picks both the category and the ratio. Exceptions thrown inside sendEvent go to
 * ServiceProvider.reportSdkCaughtException and do not reach the caller.
 */
package com.kwad.sdk.commercial.a;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class ActionReporter {

    /**
     * Non-error path: forwards with error false, so the event gets ratio 0.1 and the non-error
     * category.
     */
    private static void sendEvent(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        sendEvent(adTemplate, false, commercialInfo);
    }

    public static void reportAdEvent3(final AdTemplate adTemplate) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(3).setAdTemplate(adTemplate));
    }

    public static void reportAdEvent4(final AdTemplate adTemplate) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(4).setAdTemplate(adTemplate));
    }

    public static void reportAdEvent5(final AdTemplate adTemplate) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(5).setAdTemplate(adTemplate));
    }

    /**
     * Shorthand for reportAdErrorCode with code 100002 and an empty message, so it reports status
     * 6 with ratio 1.0.
     */
    public static void reportAdError(final AdTemplate adTemplate) {
        reportAdErrorCode(adTemplate, 100002, "");
    }

    /**
     * installFrom is 1 when mInstallApkFormUser is set and 2 otherwise.
     */
    public static void reportInstallEvent(AdTemplate adTemplate) {
        sendEvent(adTemplate,
            AdEventBuilder.newAdEvent().setStatus(7).setInstallFrom(adTemplate.mInstallApkFormUser ? 1 : 2).setAdTemplate(adTemplate));
    }

    /**
     * installChannel checks mInstallApkFromSDK first. If it is true the result is 1 whatever
     * mClickOpenAppStore holds. If it is false and the app store was clicked the result is 2, and
     * if both are false it is 0.
     */
    public static void reportAppStoreEvent(AdTemplate adTemplate) {
        sendEvent(adTemplate,
            AdEventBuilder.newAdEvent().setStatus(8).setInstallFrom(adTemplate.mInstallApkFormUser ? 1 : 2)
                .setInstallChannel(adTemplate.mInstallApkFromSDK ? 1 : adTemplate.mClickOpenAppStore ? 2 : 0)
                .setAdTemplate(adTemplate));
    }

    public static void reportOpenAppStoreEvent(AdTemplate adTemplate) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(10).setInstallChannel(
                                adTemplate.mInstallApkFromSDK ? 1 : adTemplate.mClickOpenAppStore ? 2 : 0)
                            .setAdTemplate(adTemplate));
    }

    /**
     * The error flag is true, so this event gets ratio 1.0 and the error category.
     */
    public static void reportAdErrorCode(AdTemplate adTemplate, int errorCode, String errorMsg) {
        sendEvent(adTemplate, true, AdEventBuilder.newAdEvent().setStatus(6).setAdTemplate(adTemplate).setErrorCode(errorCode).setErrorMsg(errorMsg));
    }

    /**
     * The error code here is always 100003 and the error flag is true.
     */
    public static void reportInstallError(AdTemplate adTemplate, int type, String errorMsg) {
        sendEvent(adTemplate, true, AdEventBuilder.newAdEvent().setStatus(9).setInstallFrom(adTemplate.mInstallApkFormUser ? 1 : 2).setAdTemplate(adTemplate)
            .setErrorCode(100003).setErrorMsg(errorMsg));
    }

    public static void reportAdDuration(AdTemplate adTemplate, long playDuration) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(2).setDuration(playDuration).setAdTemplate(adTemplate));
    }

    public static void reportAdShow(AdTemplate adTemplate) {
        sendEvent(adTemplate, AdEventBuilder.newAdEvent().setStatus(1).setAdTemplate(adTemplate));
    }

    /**
     * Only one of the two category strings is decoded per call, chosen by error. Error events get
     * ratio 1.0 and all others 0.1.
     */
    private static void sendEvent(AdTemplate adTemplate, boolean error, CommercialInfo commercialInfo) {
        try {
            CommercialLogger.report(
                CommercialEventBuilder.create()
                    .setCategory(error ? StringDecryptor.decrypt(new byte[]{}, 74) : StringDecryptor.decrypt(new byte[]{}, 144))
                    .setRatio(error ? 1.0 : 0.1)
                    .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                    .setTags(NativeDecoder.decodeString(new byte[]{}, 86), NativeDecoder.decodeString(new byte[]{}, 62))
                    .setMessage(commercialInfo));
        } catch (Throwable e) {
            // Hands the failure to the SDK's exception reporter, so a reporting failure here does
            // not propagate to the caller.
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
