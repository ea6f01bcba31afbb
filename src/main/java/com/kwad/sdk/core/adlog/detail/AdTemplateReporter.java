/*
 * Reports the outcome of sending one ad's log event to CommercialLogger. Each public method builds
 * an AdLogDetailInfo with a fixed action code, the event type and the ad template, and the error
 * paths also add a tag, code and message. It then passes that info to reportInternal with a
 * required flag. reportInternal marks entries that came through the retry queue and picks the
 * category from the flag. The pendingLog argument may be null for a first-time send, and any
 * Throwable is caught and forwarded to ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.core.adlog.detail;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.adlog.stat.PendingLog;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

public final class AdTemplateReporter {

    /**
     * Non-required path, used by reportSuccess, reportRetry and reportErrorCode.
     */
    private static void reportWith(final AdTemplate adTemplate,
                                   @Nullable final PendingLog pendingLog, final AdLogDetailInfo info) {
        reportInternal(adTemplate, pendingLog, false, info);
    }

    /**
     * Action 1, non-required, with only event type and template set.
     */
    public static void reportSuccess(final AdTemplate adTemplate,
                                     final int eventType, @Nullable final PendingLog pendingLog) {
        try {
            reportWith(adTemplate, pendingLog, AdLogDetailInfo.create()
                    .setAction(1).setEventType(eventType).setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 2, non-required, with only event type and template set.
     */
    public static void reportRetry(final AdTemplate adTemplate,
                                   final int eventType, @Nullable final PendingLog pendingLog) {
        try {
            reportWith(adTemplate, pendingLog, AdLogDetailInfo.create()
                    .setAction(2).setEventType(eventType).setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 5 on the required path, carrying the caller's tag, code and message.
     */
    public static void reportError(final AdTemplate adTemplate,
                                   final int eventType, String tag, int errorCode, String errorMessage, @Nullable final PendingLog pendingLog) {
        try {
            reportInternal(adTemplate, pendingLog, true, AdLogDetailInfo.create()
                    .setAction(5).setEventType(eventType)
                    .setErrorTag(tag)
                    .setErrorCode(errorCode)
                    .setErrorMessage(errorMessage)
                    .setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Also action 5, but sent on the non-required path, so it is filed under the other category
     * than reportError.
     */
    public static void reportErrorCode(final AdTemplate adTemplate,
                                       final int eventType,
                                       String tag,
                                       int errorCode,
                                       String errorMessage,
                                       @Nullable final PendingLog pendingLog) {
        try {
            reportWith(adTemplate, pendingLog, AdLogDetailInfo.create()
                    .setAction(5).setEventType(eventType)
                    .setErrorTag(tag)
                    .setErrorCode(100004)
                    .setErrorMessage(errorMessage)
                    .setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 4 on the required path, with the caller's tag, code and message.
     */
    public static void reportFailed(final AdTemplate adTemplate,
                                    final int eventType, String tag, int errorCode, String errorMessage, @Nullable final PendingLog pendingLog) {
        try {
            reportInternal(adTemplate, pendingLog, true, AdLogDetailInfo.create()
                    .setAction(4).setEventType(eventType)
                    .setErrorTag(tag)
                    .setErrorCode(errorCode)
                    .setErrorMessage(errorMessage)
                    .setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 3 on the required path, with the caller's tag, code and message.
     */
    public static void reportGiveUp(final AdTemplate adTemplate,
                                    final int eventType, String tag, int errorCode, String errorMessage, @Nullable final PendingLog pendingLog) {
        try {
            reportInternal(adTemplate, pendingLog, true, AdLogDetailInfo.create()
                    .setAction(3).setEventType(eventType)
                    .setErrorTag(tag)
                    .setErrorCode(errorCode)
                    .setErrorMessage(errorMessage)
                    .setTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    // Logs that went through the retry queue carry their retry count
    private static void reportInternal(final AdTemplate adTemplate,
                                       @Nullable final PendingLog pendingLog, final boolean required,
                                       final AdLogDetailInfo detailInfo) {
        // A null pendingLog leaves data type and retry count unset. A queued log sets data type 1
        // and its current retryCount, for example 2 after it has been handed out twice by
        // pollForRetry.
        if (pendingLog != null) {
            detailInfo.setDataType(1).setRetryCount(pendingLog.retryCount);
        }
        // The required flag selects one of two categories; for example reportFailed (true) and
        // reportSuccess (false) end up under different ones. The business type comes from the
        // adTemplate argument, not from the pending log.
        CommercialLogger.report(CommercialEventBuilder.create()
                .setCategory(required
                        ? StringDecryptor.decrypt(new byte[]{}, 30)
                        : StringDecryptor.decrypt(new byte[]{}, 165))
                .setRatio(required ? 0.01D : 0.0001D)
                .setRatio(required ? 1D : 0.01)
                .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(NativeDecoder.decode(new byte[]{}, 22),
                        StringDecryptor.decrypt(new byte[]{}, 37))
                .setMessage(detailInfo));
    }
}
