/*
 * Reports page lifecycle as status events. Enter is code 1, a general page event is 2, and an
 * error is 4 with error code 100006. Each event carries the page category, module, list and instl
 * values in a CommercialStatusData. Every public method wraps its work in try/catch and sends
 * failures to reportSdkCaughtException. The private sendEvent attaches the template to the data
 * and reports it under one fixed category, with ratio 0.1 for errors and 0.01 otherwise.
 */
package com.kwad.sdk.commercial.b;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class PageReporter {

    /**
     * Non-error path, so page enter and page events get ratio 0.01.
     */
    private static void sendEvent(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        sendEvent(adTemplate, false, commercialInfo);
    }

    public static void reportPageEvent(AdTemplate adTemplate, String pageCateg, String pageModule, int list, int instl) {
        try {
            sendEvent(adTemplate, CommercialStatusData.newStatusData().setStatusCode(2).setPageCategory(pageCateg).setPageModule(pageModule).setList(list).setInstl(instl));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    private static void sendEvent(AdTemplate adTemplate, boolean error, CommercialInfo commercialInfo) {
        // The callers' builder chains never set the template, so it is attached here before the
        // data is reported.
        commercialInfo.setAdTemplate(adTemplate);
        // Has no try block of its own, so exceptions from the decoders or the logger surface in
        // the calling public method's catch.
        CommercialLogger.report(
            CommercialEventBuilder.create()
                .setCategory(NativeDecoder.decodeString(new byte[]{}, 98))
                .setRatio(error ? 0.1 : 0.01)
                .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(StringDecryptor.decrypt(new byte[]{}, 196), StringDecryptor.decrypt(new byte[]{}, 94))
                .setMessage(commercialInfo));
    }

    /**
     * Recorded as a page error rather than a status of its own. It passes an empty category, puts
     * pageCateg in the module position and adds a fixed decoded message, which gives status 4,
     * code 100006 and ratio 0.1.
     */
    public static void reportPageStart(AdTemplate adTemplate, String pageCateg, int list, int instl) {
        try {
            reportPageError(adTemplate, "", pageCateg, list, instl, StringDecryptor.decrypt(new byte[]{}, 125));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportPageEnter(AdTemplate adTemplate, String pageCateg, String pageModule, int list, int instl) {
        try {
            sendEvent(adTemplate, CommercialStatusData.newStatusData().setStatusCode(1).setPageCategory(pageCateg).setPageModule(pageModule).setList(list).setInstl(instl));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * This is the only method in the class that calls sendEvent with error true.
     */
    public static void reportPageError(AdTemplate adTemplate, String pageCateg, String pageModule, int list, int instl, String errorMsg) {
        try {
            sendEvent(adTemplate, true, CommercialStatusData.newStatusData().setStatusCode(4).setPageCategory(pageCateg).setPageModule(pageModule).setList(list).setInstl(instl)
                .setErrorCode(100006).setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
