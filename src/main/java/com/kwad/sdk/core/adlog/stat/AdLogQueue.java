/*
 * Keeps ad-log requests (url, params, event) in a process-wide FIFO retry queue and reports each
 * queue decision through AdLogReporter. report either wraps a new request or reuses an already
 * queued log. It drops the log once it has hit the retry limit, evicts the oldest entry when the
 * queue is full, then appends the log. pollForRetry takes entries from the head, discarding ones
 * older than the configured timeout and counting a retry on the rest, and scheduleFlush posts
 * AdLogFlusher.flush to the UI thread when entries are waiting. The config is read once when the
 * singleton is built, and the public operations do nothing when it is null or not enabled.
 */
package com.kwad.sdk.core.adlog.stat;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.ConfigProvider;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.adlog.AdLogFlusher;
import com.kwad.sdk.core.adlog.detail.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogBuilder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdLogQueue {

    /**
     * enqueue appends and poll removes index 0. The copy-on-write list lets size and isEmpty be
     * read without the lock while poll and enqueue hold it.
     */
    private final List<PendingLog> pending = new CopyOnWriteArrayList<>();
    /**
     * Parsed once from the app config string when the singleton is created; the ConfigProvider
     * gives JsonUtils a way to create the AdLogConfig instance. A null result is handled by
     * isDisabled and shouldDiscard.
     */
    private final AdLogConfig config = JsonUtils.fromJson(ServiceProvider.get(AppConfigService.class).getConfigString(),
            new ConfigProvider<AdLogConfig>() {
        @Override
        public AdLogConfig create() {
            return new AdLogConfig();
        }
    });

    /**
     * InstanceHolder is initialised on the first call, and JVM class initialisation creates the
     * instance exactly once.
     */
    public static AdLogQueue getInstance() {
        return InstanceHolder.get();
    }

    private AdLogQueue() {
    }

    /**
     * Returns early when disabled or when the queue is empty; otherwise the flush runs later on
     * the UI thread, not inside this call.
     */
    public final void scheduleFlush() {
        try {
            if (isDisabled()) {
                return;
            }
            if (ListUtils.isEmpty(pending)) {
                return;
            }
            ExceptionUtils.runOnUiThread(new Task() {
                @Override
                public final void doTask() {
                    AdLogFlusher.flush();
                }
            });
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    @Nullable
    public final PendingLog pollForRetry() {
        // The head is removed before any check, so an entry that fails the age check is gone for
        // good.
        final PendingLog pendingLog = poll();
        if (pendingLog == null) {
            return null;
        }
        AdLogReporter.reportDrop(pendingLog, config, pending.size());

        // Entries older than the configured timeout are not retried
        final long delay = System.currentTimeMillis() - pendingLog.timestamp;
        // Multiplying by 1000L does the arithmetic in long. Example: timeoutSeconds 30 gives a
        // 30000 ms limit, so an entry aged 30001 ms is dropped and null is returned even if more
        // entries are queued, while one aged 30000 ms is retried.
        if (delay > config.timeoutSeconds * 1000L) {
            AdLogReporter.reportRetryDelay(pendingLog, config, pending.size(), delay);
            LogCenter.info(StringDecryptor.decrypt(new byte[]{}, 93),
                    NativeDecoder.decode(new byte[]{}, 100) + delay
                            + StringDecryptor.decrypt(new byte[]{}, 55) + pendingLog);
            return null;
        }

        // Counted when handed out, so report sees the raised count if this retry comes back to it.
        ++pendingLog.retryCount;
        AdLogReporter.reportSuccessDelay(pendingLog, config, pending.size(), delay);
        LogCenter.info(StringDecryptor.decrypt(new byte[]{}, 171),
                NativeDecoder.decode(new byte[]{}, 38) + pendingLog);
        return pendingLog;
    }

    /**
     * originLog is null for a first-time request and the polled entry for a retry; url, params and
     * event are used only in the first case. The status and message are stored on the log either
     * way.
     */
    public final void report(@Nullable final PendingLog originLog,
                             final String url, final JSONObject params, final AdLogBuilder event,
                             final int status, final String message) {
        try {
            if (isDisabled()) {
                return;
            }
            // With discard on, only events of type 1 or 2 get through; a null event is also
            // returned here.
            if (shouldDiscard() && !isReportable(event)) {
                return;
            }
            final PendingLog pendingLog;
            if (originLog == null) {
                // Sets the event's extra type to 1, creating the extra if absent, and writes
                // baseInfo as a JSON string into params before the log is built.
                if (event != null) {
                    AdLogExtra.AdLogEvent extra = event.getExtra() == null
                            ? new AdLogExtra.AdLogEvent() : event.getExtra();
                    extra.type = 1;
                    event.setExtra(extra);
                    JsonUtils.putValue(params, StringDecryptor.decrypt(new byte[]{}, 109),
                            event.baseInfo.toJson().toString());
                }
                // The timestamp is set only here, so the age measured in pollForRetry runs from
                // the first attempt.
                pendingLog = PendingLog.create().setUrl(url).setParams(params).setEvent(event).setTimestamp(System.currentTimeMillis());
            } else {
                pendingLog = originLog;
            }
            pendingLog.setStatus(status).setMessage(message);

            AdLogReporter.reportSuccess(pendingLog, config, pending.size());
            // Example: with maxRetryCount 3, a log handed out three times has retryCount 3 and is
            // reported as discarded instead of queued again. A new log starts at 0, so
            // maxRetryCount 0 discards every log.
            if (pendingLog.retryCount >= config.maxRetryCount) {
                AdLogReporter.reportDiscard(pendingLog, config, pending.size());
                LogCenter.info(StringDecryptor.decrypt(new byte[]{}, 127),
                        NativeDecoder.decode(new byte[]{}, 84) + pendingLog.retryCount
                                + NativeDecoder.decode(new byte[]{}, 253) + pendingLog);
                return;
            }
            // Queue full: the oldest entry is dropped
            if (pending.size() >= config.maxQueueSize) {
                // Removes one entry to make room. For example, with maxQueueSize 50 and 50 queued,
                // the head is evicted and the new log becomes the 50th.
                final PendingLog giveUpPendingLog = poll();
                LogCenter.info(StringDecryptor.decrypt(new byte[]{}, 104),
                        StringDecryptor.decrypt(new byte[]{}, 140) + pending.size()
                                + StringDecryptor.decrypt(new byte[]{}, 132) + giveUpPendingLog);
                AdLogReporter.reportGiveUp(giveUpPendingLog, config, pending.size());
            }
            // Appended at the tail, so a retried log goes behind entries queued after it.
            enqueue(pendingLog);
            LogCenter.info(StringDecryptor.decrypt(new byte[]{}, 131),
                    NativeDecoder.decode(new byte[]{}, 165) + pending.size()
                            + StringDecryptor.decrypt(new byte[]{}, 147) + pendingLog);
            AdLogReporter.reportRetry(pendingLog, config, pending.size());
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    @Nullable
    private synchronized PendingLog poll() {
        if (ListUtils.isEmpty(pending)) {
            return null;
        }
        return pending.remove(0);
    }

    private synchronized void enqueue(final PendingLog pendingLog) {
        pending.add(pendingLog);
    }

    private boolean isDisabled() {
        // Called at the top of each public operation; a config that failed to load counts as
        // disabled.
        return config == null || !config.enabled;
    }

    private boolean shouldDiscard() {
        return config != null && config.discardEnabled;
    }

    /**
     * Static and null-safe: only event types 1 and 2 pass.
     */
    private static boolean isReportable(final AdLogBuilder event) {
        if (event == null) {
            return false;
        }
        final int type = event.type;
        return type == 1 || type == 2;
    }

    public static final class InstanceHolder {

        private static final AdLogQueue INSTANCE = new AdLogQueue();

        public static AdLogQueue get() {
            return INSTANCE;
        }

    }

}
