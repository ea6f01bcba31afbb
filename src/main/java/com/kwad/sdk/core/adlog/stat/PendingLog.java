/*
 * Mutable record of one queued ad-log request: the event builder, target url, params, the last
 * status and message, how often it has been handed out for retry, and when it was built. The
 * fluent setters return this so AdLogQueue can build it in one chain, while retryCount and
 * timestamp are read and retryCount is raised directly by the queue.
 */
package com.kwad.sdk.core.adlog.stat;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.adlog.params.AdLogBuilder;

import org.json.JSONObject;

import app.common.text.StringDecryptor;

public final class PendingLog {

    public AdLogBuilder event;
    public String url;
    public int status;
    public JSONObject params;
    public String message;
    /**
     * Starts at 0 and is raised by pollForRetry; report compares it with maxRetryCount.
     */
    public int retryCount;
    /**
     * Milliseconds from System.currentTimeMillis at creation; pollForRetry subtracts it from the
     * current time to get the entry's age.
     */
    public long timestamp;

    public static PendingLog create() {
        return new PendingLog();
    }

    public final PendingLog setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public final PendingLog setEvent(final AdLogBuilder event) {
        this.event = event;
        return this;
    }

    public final PendingLog setStatus(final int status) {
        this.status = status;
        return this;
    }

    public final PendingLog setUrl(final String url) {
        this.url = url;
        return this;
    }

    public final PendingLog setMessage(final String message) {
        this.message = message;
        return this;
    }

    public final PendingLog setParams(final JSONObject params) {
        this.params = params;
        return this;
    }

    @Override
    @NonNull
    public final String toString() {
        // Reads event.type, so event must be set before this is called; the text holds the type,
        // retry count, status and message.
        return StringDecryptor.decrypt(new byte[]{}, 141) + event.type +
                StringDecryptor.decrypt(new byte[]{}, 94) + retryCount +
                NativeDecoder.decode(new byte[]{}, 35) + status +
                NativeDecoder.decode(new byte[]{}, 206) + message + '}';
    }
}
