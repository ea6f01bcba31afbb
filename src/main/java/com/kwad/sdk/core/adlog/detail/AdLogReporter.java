/*
 * Sends telemetry about the ad-log retry queue to CommercialLogger. Each public method builds an
 * AdLogBaseInfo with a fixed action code and the queue's current pending count, then passes it to
 * reportInternal with a required flag. reportInternal adds the pending log's event type, retry
 * count, status and message, the queue's config limits and the ad template, and turns the flag
 * into a sampling ratio. Each public method catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException, so a reporting failure never reaches the queue code
 * that called it.
 */
package com.kwad.sdk.core.adlog.detail;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.adlog.params.AdLogBuilder;
import com.kwad.sdk.core.adlog.stat.AdLogConfig;
import com.kwad.sdk.core.adlog.stat.PendingLog;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

public final class AdLogReporter {

    /**
     * Non-required path, used by reportDrop, reportRetry, reportSuccess and reportSuccessDelay;
     * the other public methods call reportInternal with true.
     */
    private static void reportWith(final PendingLog pendingLog, final AdLogConfig config, final AdLogBaseInfo info) {
        reportInternal(pendingLog, config, false, info);
    }

    /**
     * Action 3 on the required path; AdLogQueue.report sends it when a log has reached
     * maxRetryCount and is not put back in the queue.
     */
    public static void reportDiscard(final PendingLog pendingLog, final AdLogConfig config, final int currentPending) {
        try {
            reportInternal(pendingLog, config, true, AdLogBaseInfo.create().setAction(3).setPendingCount(currentPending));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 4, non-required; AdLogQueue.pollForRetry sends it for every entry it removes, before
     * the age check, with the size after removal.
     */
    public static void reportDrop(final PendingLog pendingLog, final AdLogConfig config, final int currentPending) {
        try {
            reportWith(pendingLog, config, AdLogBaseInfo.create().setAction(4).setPendingCount(currentPending));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 7 on the required path; sent when a full queue evicts its oldest entry.
     */
    public static void reportGiveUp(final PendingLog pendingLog, final AdLogConfig config, final int currentPending) {
        try {
            reportInternal(pendingLog, config, true, AdLogBaseInfo.create().setAction(7).setPendingCount(currentPending));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 2, non-required; sent after a log has been appended, so the pending count already
     * includes it.
     */
    public static void reportRetry(final PendingLog pendingLog, final AdLogConfig config, final int currentPending) {
        try {
            reportWith(pendingLog, config, AdLogBaseInfo.create().setAction(2).setPendingCount(currentPending));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 6 on the required path, also carrying the entry's age in milliseconds; sent when an
     * entry is too old to retry.
     */
    public static void reportRetryDelay(final PendingLog pendingLog, final AdLogConfig config,
                                        final int currentPending, final long delay) {
        try {
            reportInternal(pendingLog, config, true,
                    AdLogBaseInfo.create().setAction(6).setPendingCount(currentPending).setDelay(delay));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 1, non-required; AdLogQueue.report sends it for each log that passes its enabled and
     * discard checks, before the retry-limit check.
     */
    public static void reportSuccess(final PendingLog pendingLog, final AdLogConfig config, final int currentPending) {
        try {
            reportWith(pendingLog, config, AdLogBaseInfo.create().setAction(1).setPendingCount(currentPending));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Action 5, non-required, with the entry's age; sent when a polled entry is young enough and
     * its retry count has just been raised.
     */
    public static void reportSuccessDelay(final PendingLog pendingLog, final AdLogConfig config,
                                          final int currentPending, final long delay) {
        try {
            reportWith(pendingLog, config,
                    AdLogBaseInfo.create().setAction(5).setPendingCount(currentPending).setDelay(delay));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    // Required events are always sampled, the rest at 10%
    private static void reportInternal(final PendingLog pendingLog, final AdLogConfig config, final boolean required,
                                       final AdLogBaseInfo baseInfo) {
        // A null log or event throws here; the public callers catch that.
        final AdLogBuilder builder = pendingLog.event;
        final AdTemplate template = builder.adTemplate;
        // The setters chain on the caller's baseInfo, so the action, pending count and delay
        // already set are kept and these fields are added to them.
        baseInfo.setEventType(builder.type)
                .setRetryCount(pendingLog.retryCount)
                .setStatus(pendingLog.status)
                .setMessage(pendingLog.message)
                .setMaxQueueSize(config.maxQueueSize)
                .setDiscardEnabled(config.discardEnabled)
                .setTemplate(template);
        // Example: reportDrop passes required=false and the event goes out at ratio 0.1, while
        // reportDiscard passes true and gets 1.0. The business type is derived from the same
        // template that was put into the message.
        CommercialLogger.report(CommercialEventBuilder.create()
                .setCategory(NativeDecoder.decode(new byte[]{}, 190))
                .setRatio(required ? 1.0 : 0.1)
                .setBusinessType(CommercialTemplateHelper.businessTypeOf(template))
                .setTags(StringDecryptor.decrypt(new byte[]{}, 53),
                        StringDecryptor.decrypt(new byte[]{}, 58))
                .setMessage(baseInfo));
    }

}
