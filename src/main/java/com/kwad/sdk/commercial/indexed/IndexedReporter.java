/*
 * Reports numbered stages of an indexed flow for an ad template. Stage numbers are 1 for start, 2
 * for pause, 3 for error, 4 for resume, 5 for end and 6 for a caller-supplied error code. Each
 * public method builds an IndexedReportInfo with a stage, detail and index, then routes it through
 * send inside its own try/catch. That keeps any failure away from the caller and passes it to
 * ServiceProvider. Only the two error methods set the error flag, which changes the ratio.
 */
package com.kwad.sdk.commercial.indexed;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

public final class IndexedReporter {
    /**
     * Passes false as the error flag, so every non-error stage goes out at the 0.01 ratio.
     */
    private static void sendDefault(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        send(adTemplate, false, commercialInfo);
    }

    public static void reportStart(AdTemplate adTemplate, int i, String str) {
        try {
            sendDefault(adTemplate, IndexedReportInfo.create().setStage(1).setDetail(str).setIndex(i));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportPause(AdTemplate adTemplate, int i, String str) {
        try {
            sendDefault(adTemplate, IndexedReportInfo.create().setStage(2).setDetail(str).setIndex(i));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportResume(AdTemplate adTemplate, int i, String str) {
        try {
            sendDefault(adTemplate, IndexedReportInfo.create().setStage(4).setDetail(str).setIndex(i));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportEnd(AdTemplate adTemplate, int i, String str) {
        try {
            sendDefault(adTemplate, IndexedReportInfo.create().setStage(5).setDetail(str).setIndex(i));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Sets the template on commercialInfo before building the event, so the message carries it.
     * This method does not catch; its callers wrap it.
     */
    private static void send(AdTemplate adTemplate, boolean z, CommercialInfo commercialInfo) {
        commercialInfo.setAdTemplate(adTemplate);
        // error reports use a higher sample ratio
        CommercialLogger.report(CommercialEventBuilder.create()
                .setCategory(StringDecryptor.decryptString(new byte[]{}, 197)).setRatio(z ? 0.1d : 0.01d).setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(NativeDecoder.decodeString(new byte[]{}, 232),
                        StringDecryptor.decryptString(new byte[]{}, 74))
                .setMessage(commercialInfo));
    }

    /**
     * Stage 3 always uses the fixed error code 100009, with str2 as the message.
     */
    public static void reportError(AdTemplate adTemplate, int i, String str, String str2) {
        try {
            send(adTemplate, true, IndexedReportInfo.create().setStage(3).setDetail(str).setIndex(i).setErrorCode(100009).setErrorMsg(str2));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Unlike reportError, the caller supplies the error code i2, and the stage is 6.
     */
    public static void reportErrorCode(AdTemplate adTemplate, int i, String str, int i2, String str2) {
        try {
            send(adTemplate, true, IndexedReportInfo.create().setStage(6).setDetail(str).setIndex(i).setErrorCode(i2).setErrorMsg(str2));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
