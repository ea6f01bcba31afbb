/*
 * Sends event URLs as HTTP requests on the codec's executor, storing each new record in an
 * EventStore so a failed send can be retried later. report turns each URL into a CacheRecord with
 * five attempts and queues a ReportTask; reportLater loads the stored records on the executor and
 * queues a ReportTask for each. A ReportTask stores a fresh record, fills placeholders in the URL,
 * sends it, then deletes, decrements or updates the record depending on the result, and passes a
 * status JSON to the codec's saveResult. report, reportLater and ReportTask.run return silently
 * when the codec or host context is null or the codec is disabled.
 */
package com.bytedance.sdk.component.eventreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.task.PriorityTask;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.track.api.net.HttpClient;
import com.bytedance.sdk.component.track.api.net.SendResult;
import com.bytedance.sdk.component.utils.Logger2;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements EventReportSink {
    private final EventStore store;
    private final Context context;

    /**
     * Supplies the codec, context and executor; the codec is read from it again on every call
     * rather than cached.
     */
    private RequestConfig host;

    public EventReporter(EventStore store, RequestConfig host) {
        this.context = host.getContext();
        this.store = store;
        this.host = host;
    }

    public Context getContext() {
        // The context is captured from host at construction; if that was null, the host is asked
        // again.
        return context == null ? host.getContext() : context;
    }

    private static Random createSecureRandom() {
        // On API 26 and later it first tries the platform's strong SecureRandom; any Throwable
        // from that falls back to a default SecureRandom, as do older versions. Each call builds a
        // new instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable ignore) {
            }
        }
        return new SecureRandom();
    }

    public static Random newRandom() {
        return createSecureRandom();
    }

    @Override
    public void report(String source, List<String> urls, boolean useCurlFormat,
            Map<String, String> extras, JSONObject timingCmd) {
        CacheCodec codec = host.getCodec();
        if (codec == null || host.getContext() == null) {
            return;
        }

        if (codec.getExecutor() == null) {
            return;
        }

        if (!codec.isEnabled()) {
            return;
        }

        if (urls == null || urls.size() == 0) {
            return;
        }
        for (String url : urls) {
            // The id joins a random UUID, a string from StringDecryptor and the current time in
            // milliseconds, so records created in the same millisecond still differ by UUID.
            String id =
                    UUID.randomUUID().toString() + StringDecryptor.decryptString(new byte[]{
                    }, 30) + System.currentTimeMillis();
            // Retry count 5 marks a new record: ReportTask inserts it into the store only at this
            // value, and buildResultJson reports 5 minus the count as attempts used.
            CacheRecord record = new CacheRecord(id, url, useCurlFormat, 5, timingCmd, 1);
            ReportTask task = new ReportTask(record, source, extras);
            codec.getExecutor().execute(task);
        }
    }

    @Override
    public void reportLater(String source) {
        CacheCodec codec = host.getCodec();
        if (codec == null || host.getContext() == null) {
            return;
        }
        if (!codec.isEnabled()) {
            return;
        }
        // Loads stored records off the caller's thread with priority 1 and resubmits each as a
        // ReportTask with null extras, so stored records are sent without the extras header.
        PriorityTask task = new PriorityTask(NativeDecoder.decodeString(new byte[]{
        }, 114)) {
            @Override
            public void run() {
                List<CacheRecord> records = getStore(EventReporter.this).loadRecords();
                dispatchRecords(EventReporter.this, records, source);
            }
        };
        task.setPriority(1);
        if (codec.getExecutor() != null) {
            codec.getExecutor().execute(task);
        }
    }

    /**
     * Records are queued one task each; a missing codec or executor skips each record instead of
     * stopping, and a null or empty list does nothing.
     */
    private void submitAll(List<CacheRecord> records, String source) {
        if (records == null || records.size() == 0) {
            return;
        }

        CacheCodec codec = host.getCodec();
        for (CacheRecord record : records) {
            if (codec == null || codec.getExecutor() == null) {
                continue;
            }
            ReportTask task = new ReportTask(record, source, null);
            codec.getExecutor().execute(task);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ReportTask extends PriorityTask {

        private final CacheRecord record;
        private final Map<String, String> extras;

        /**
         * The source passed to report or reportLater; it replaces source placeholders in the URL
         * when not empty.
         */
        private final String sourceUrl;

        private ReportTask(CacheRecord record, String sourceUrl,
                Map<String, String> extras) {
            super(StringDecryptor.decryptString(new byte[]{
            }, 102));
            this.record = record;
            this.sourceUrl = sourceUrl;
            this.extras = extras;
        }

        @Override
        public void run() {
            CacheCodec codec = getHost(EventReporter.this).getCodec();
            if (codec == null || getHost(EventReporter.this).getContext() == null) {
                return;
            }

            if (!codec.isEnabled()) {
                return;
            }

            // Unsupported URLs are reported with an error status and never stored or sent.
            if (!isSupportedUrl(record.getUrl())) {
                reportResult(null, codec, record, record.getUrl(),
                        StringDecryptor.decryptString(new byte[]{
                        }, 164));
                return;
            }
            // A stored record whose attempts are used up is removed without sending.
            if (record.getRetryCount() == 0) {
                getStore(EventReporter.this).delete(record);
                reportResult(null, codec, record, record.getUrl(),
                        NativeDecoder.decodeString(new byte[]{
                        }, 59));
                return;
            }

            try {
                HttpClient client = null;
                SendResult result = null;
                String url;
                // Storing only at count 5 means a retried record, already in the store, is updated
                // below rather than inserted again.
                if (record.getRetryCount() == 5) {
                    // 保存上报实体
                    getStore(EventReporter.this).insert(record);
                }
                // If the codec is not ready, the record stays as stored with its count unchanged
                // and only an error status is saved.
                if (codec.isReady(EventReporter.this.getContext())) {
                    System.currentTimeMillis();
                    url = record.getUrl();

                    // Placeholders are filled only in send mode 0; other modes send the stored URL
                    // unchanged.
                    if (codec.getSendMode() == 0) {
                        url = replaceMacros(record.getUrl());
                        if (record.needsRandomTokens()) {
                            url = replaceRandomTokens(url);
                        }
                    }

                    client = codec.getHttpClient();
                    // Without a client the method returns before sending and without calling
                    // reportResult, and the count is not decremented.
                    if (client == null) {
                        buildResultJson(null, record, url,
                                NativeDecoder.decodeString(new byte[]{
                                }, 52));
                        return;
                    }

                    client.addHeader(NativeDecoder.decodeString(new byte[]{
                    }, 173),
                            codec.getHeaderValue());
                    client.addHeader(StringDecryptor.decryptString(new byte[]{
                    }, 9),
                            StringDecryptor.decryptString(new byte[]{
                            }, 7));
                    // Extras are sent as one JSON-encoded value
                    if (extras != null) {
                        // Without extras this header is not added at all.
                        JSONObject bodyJson = new JSONObject();
                        Set<Map.Entry<String, String>> entries = extras.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            bodyJson.put(entry.getKey(), entry.getValue());
                        }
                        client.addHeader(StringDecryptor.decryptString(new byte[]{
                        }, 48), bodyJson.toString());
                    }

                    // The URL after placeholder filling is set as the request body.
                    client.setBody(url);
                    // An exception from execute leaves result null, which is handled as a failure
                    // below.
                    try {
                        result = client.execute();
                    } catch (Throwable e) {
                    }

                    if (result != null && result.isSuccess()) {
                        // Upload succeeded, delete from the database
                        getStore(EventReporter.this).delete(record);
                        getHost(EventReporter.this);
                        System.currentTimeMillis();
                    } else {
                        if (result != null && result.getCode() == 8848) {
                            // The response status code is 8848, discard this record
                            result.release();
                            getStore(EventReporter.this).delete(record);
                        }

                        getHost(EventReporter.this);

                        // A new record starts at 5 and drops by one after each failed send, so the
                        // fifth failure brings it to 0 and deletes it, while counts 4 down to 1
                        // are written back through update.
                        int retryCount = record.getRetryCount();
                        retryCount = retryCount - 1;
                        record.setRetryCount(retryCount);

                        // Upload failed, update retry count
                        if (record.getRetryCount() == 0) {
                            getStore(EventReporter.this).delete(record);
                            getHost(EventReporter.this);
                        } else {
                            getStore(EventReporter.this).update(record);
                        }

                        if (result != null) {
                            result.release();
                            System.currentTimeMillis();
                        } else {
                            System.currentTimeMillis();
                        }
                    }
                    // Called after success and failure alike; result may be null here when the
                    // request threw.
                    reportResult(result, codec, record, url, null);
                } else {
                    reportResult(null, codec, record, record.getUrl(),
                            NativeDecoder.decodeString(new byte[]{
                            }, 230));
                }
            } catch (Throwable e) {
            }
        }

        /**
         * The timestamp is computed once, so both time placeholders in one URL get the same value;
         * source placeholders are replaced only when sourceUrl is non-empty, otherwise they stay
         * in the URL.
         */
        private String replaceMacros(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(StringDecryptor.decryptString(new byte[]{
                }, 118))
                        || url.contains(NativeDecoder.decodeString(new byte[]{
                        }, 169))) {
                    String ts = String.valueOf(System.currentTimeMillis());
                    url = url.replace(NativeDecoder.decodeString(new byte[]{
                    }, 124), ts);
                    url = url.replace(NativeDecoder.decodeString(new byte[]{
                    }, 92), ts);
                }

                if ((url.contains(StringDecryptor.decryptString(new byte[]{
                }, 170))) ||
                        url.contains(StringDecryptor.decryptString(new byte[]{
                        }, 202))) {
                    if (!TextUtils.isEmpty(sourceUrl)) {
                        url = url.replace(StringDecryptor.decryptString(new byte[]{
                        }, 78), sourceUrl);
                        url = url.replace(NativeDecoder.decodeString(new byte[]{
                        }, 162), sourceUrl);
                    }
                }
            }
            return url;
        }

        /**
         * Replaces one placeholder with a random number and another with the current time.
         */
        public String replaceRandomTokens(String url) {
            // nextLong may be negative, so the number can carry a minus sign; each call builds a
            // new SecureRandom through newRandom, and an exception is logged with the URL returned
            // as replaced so far.
            try {
                if (!TextUtils.isEmpty(url)) {
                    url = url.replace(StringDecryptor.decryptString(new byte[]{
                    }, 159),
                            String.valueOf(newRandom().nextLong()));
                    url = url.replace(StringDecryptor.decryptString(new byte[]{
                    }, 147),
                            String.valueOf(System.currentTimeMillis()));
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
            return url;
        }

        public boolean isSupportedUrl(String url) {
            // True only for a non-empty URL that starts with one of two fixed prefixes.
            return !TextUtils.isEmpty(url)
                    && (url.startsWith(NativeDecoder.decodeString(new byte[]{
            }, 82)) || url.startsWith(StringDecryptor.decryptString(new byte[]{
            }, 199)));
        }

        private void reportResult(SendResult result, CacheCodec codec, CacheRecord record,
                String url, String error) {
            // The status is saved against the extras JSON of this task's record; exceptions from
            // building or saving are logged and not rethrown.
            try {
                JSONObject resultJson = buildResultJson(result, record, url, error);
                codec.saveResult(this.record.getExtrasJson(), resultJson);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

        /**
         * Returns an empty object for a null record; if a put throws JSONException, the fields
         * added so far are returned.
         */
        private JSONObject buildResultJson(SendResult result, CacheRecord record, String url,
                String error) {
            JSONObject status = new JSONObject();
            if (record == null) {
                return status;
            }
            // A new record at count 5 records 0, one failure leaving 4 records 1, and a success on
            // the first send leaves the count at 5, so 0 is recorded.
            try {
                // Number of attempts already used
                status.put(NativeDecoder.decodeString(new byte[]{12, 105, 31, 96, 17, 112, 1, -59, -112, -110, -44
                }, 191), 5 - record.getRetryCount());

                // The id field is written only when the record has extras JSON, and an absent id
                // becomes an empty string.
                JSONObject extras = record.getExtrasJson();
                if (extras != null) {
                    String id = extras.optString(NativeDecoder.decodeString(new byte[]{
                    }, 35), "");
                    status.put(NativeDecoder.decodeString(new byte[]{
                    }, 160), id);
                }
                status.put(NativeDecoder.decodeString(new byte[]{
                }, 109), url);
                status.put(StringDecryptor.decryptString(new byte[]{
                }, 226),
                        System.currentTimeMillis());
                status.put(NativeDecoder.decodeString(new byte[]{
                }, 8),
                        error);
                // Response fields are added only when a result exists, so error statuses carry
                // none of them.
                if (result != null) {
                    status.put(NativeDecoder.decodeString(new byte[]{
                    }, 216),
                            result.getCode());

                    String body = result.getBody();
                    if (!TextUtils.isEmpty(body)) {
                        // A body longer than 5000 characters is cut to its first 5000; a
                        // 7200-character body keeps 5000.
                        int maxBody = 5000;
                        if (body.length() > maxBody) {
                            body = body.substring(0, maxBody);
                        }
                        status.put(StringDecryptor.decryptString(new byte[]{
                        }, 223), body);
                    }
                    // Success is stored as 1 or 0 rather than as a boolean.
                    status.put(NativeDecoder.decodeString(new byte[]{
                    }, 47), result.isSuccess() ? 1 : 0);
                }
            } catch (JSONException e) {
            }
            return status;
        }
    }

    /**
     * These static accessors let the anonymous task and ReportTask reach the outer instance's
     * fields and submitAll.
     */
    public static RequestConfig getHost(EventReporter eventReporter) {
        return eventReporter.host;
    }

    public static EventStore getStore(EventReporter eventReporter) {
        return eventReporter.store;
    }

    public static void dispatchRecords(EventReporter eventReporter, List records,
            String source) {
        eventReporter.submitAll(records, source);
    }

}
