/*
 * Reports progress stages of an ad template as commercial log events, each wrapped in a
 * CommercialReportInfo without an index. reportStage1 through reportStage5 send stages 1 to 5 with
 * a detail string at the 0.01 ratio. reportFailure sends stage 6 with fixed error code 100007 and
 * an error message at the 0.1 ratio. Every public method catches any Throwable and passes it to
 * ServiceProvider.reportSdkCaughtException, so reporting never throws to callers.
 */
package com.kwad.sdk.commercial.report;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

public final class TemplateReporter {
    /**
     * Sends with the error flag false, giving the 0.01 ratio.
     */
    private static void sendDefault(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        send(adTemplate, false, commercialInfo);
    }

    /**
     * This is the only path that sets the error flag. str is the detail and str2 the error
     * message.
     */
    public static void reportFailure(AdTemplate adTemplate, String str, String str2) {
        try {
            send(adTemplate, true, CommercialReportInfo.create().setStage(6).setDetail(str).setErrorCode(100007).setErrorMsg(str2));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Each reportStageN differs only in the stage number set on the info object.
     */
    public static void reportStage1(AdTemplate adTemplate, String str) {
        try {
            sendDefault(adTemplate, CommercialReportInfo.create().setStage(1).setDetail(str));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportStage2(AdTemplate adTemplate, String str) {
        try {
            sendDefault(adTemplate, CommercialReportInfo.create().setStage(2).setDetail(str));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportStage3(AdTemplate adTemplate, String str) {
        try {
            sendDefault(adTemplate, CommercialReportInfo.create().setStage(3).setDetail(str));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportStage4(AdTemplate adTemplate, String str) {
        try {
            sendDefault(adTemplate, CommercialReportInfo.create().setStage(4).setDetail(str));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportStage5(AdTemplate adTemplate, String str) {
        try {
            sendDefault(adTemplate, CommercialReportInfo.create().setStage(5).setDetail(str));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Binds the template to commercialInfo first, so the message carries it. It has no catch of
     * its own and relies on the callers' try blocks.
     */
    private static void send(AdTemplate adTemplate, boolean z, CommercialInfo commercialInfo) {
        commercialInfo.setAdTemplate(adTemplate);
        // error reports use a higher sample ratio
        CommercialLogger.report(CommercialEventBuilder.create()
                .setCategory(StringDecryptor.decryptString(new byte[]{}, 39)).setRatio(z ? 0.1d : 0.01d).setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(NativeDecoder.decodeString(new byte[]{}, 244),
                        StringDecryptor.decryptString(new byte[]{}, 232))
                .setMessage(commercialInfo));
    }
}
