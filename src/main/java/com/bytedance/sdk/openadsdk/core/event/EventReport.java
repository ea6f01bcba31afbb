/*
 * Builds one analytics event as JSON and passes it to ReportDispatcher. ReportBuilder collects the
 * fields, and send checks a feature switch, builds an EventReport, runs reportJson through a
 * handler and dispatches it with the tag. The JSON is filled lazily: buildReport writes the
 * top-level fields once, guarded by an atomic flag, then appendDetails adds sequence, session and
 * device data inside a nested JSON string. buildPayload builds on that result and adds further
 * nested entries. A static counter gives each report an increasing sequence number shared across
 * all instances.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.upload.model.event.UploadEvent;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.utils.EnvUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.FeatureSwitch;
import com.bytedance.sdk.openadsdk.core.analytics.ReportDispatcher;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.timestamp.JsonHandler;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.timestamp.TimestampJsonHandler;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport implements
        UploadEvent {

    /**
     * Shared by every instance. incrementAndGet starting from 0 gives the first report sequence 1,
     * so a sequence of 0 means none was assigned.
     */
    private static final AtomicLong idCounter = new AtomicLong(0L);

    /**
     * Created empty in the constructor and then mutated in place by fillReportJson, appendDetails
     * and buildPayload. Callers holding it see those later changes.
     */
    public final JSONObject reportJson;
    public final String reportId;
    private JSONObject extraJson = new JSONObject();
    private String eventName;
    private String category;
    private String tag;
    private String extraValue;
    private String timestampText;
    private String action;
    private ReportCallback callback;
    private long sequenceNumber;
    private long createTime;
    /**
     * Set only after a fill succeeds, which makes buildReport fill the JSON at most once.
     */
    private AtomicBoolean reported = new AtomicBoolean(false);

    public EventReport(ReportBuilder builder) {
        // A null or empty builder id is replaced by a random UUID, so reportId is never empty.
        this.reportId = TextUtils.isEmpty(ReportBuilder.getReportId(builder)) ?
                UUID.randomUUID().toString() : ReportBuilder.getReportId(builder);
        callback = ReportBuilder.getCallback(builder);
        category = ReportBuilder.getCategory(builder);
        eventName = ReportBuilder.getEventName(builder);
        tag = ReportBuilder.getTag(builder);
        // A missing or empty action falls back to a fixed default string.
        if (TextUtils.isEmpty(ReportBuilder.getAction(builder))) {
            action = NativeDecoder.decodeString(new byte[]{
            }, 43);
        } else {
            action = ReportBuilder.getAction(builder);
        }
        timestampText = ReportBuilder.getTimestamp(builder);
        extraValue = ReportBuilder.getExtraValue(builder);
        // A null extraJson is replaced with an empty object and written back into the builder, so
        // the builder and this report then share the same object.
        this.extraJson = ReportBuilder.storeExtraJson(builder,
                ReportBuilder.getExtraJson(builder) != null
                        ? ReportBuilder.getExtraJson(builder) : new JSONObject());
        // Records when the report was constructed, not when it is dispatched or built.
        createTime = System.currentTimeMillis();
        reportJson = new JSONObject();
        try {
            assignSequence();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Uses putOpt, which in org.json skips null values, so a null eventName, tag or action leaves
     * no key at all.
     */
    private void fillReportJson() throws JSONException {
        reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
        }, 85), eventName);
        reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
        }, 25), tag);
        reportJson.putOpt(NativeDecoder.decodeString(new byte[]{
        }, 201), action);
        // A numeric text such as "1700" is stored as the long 1700. Non-numeric text such as "abc"
        // instead stores 0L under the fallback key.
        if (!TextUtils.isEmpty(timestampText)) {
            try {
                reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
                }, 136), Long.parseLong(timestampText));
            } catch (NumberFormatException e) {
                reportJson.putOpt(NativeDecoder.decodeString(new byte[]{
                }, 33), 0L);
            }
        }
        if (!TextUtils.isEmpty(extraValue)) {
            reportJson.putOpt(NativeDecoder.decodeString(new byte[]{
            }, 44), extraValue);
        }
        if (!TextUtils.isEmpty(category)) {
            reportJson.putOpt(NativeDecoder.decodeString(new byte[]{
            }, 154), category);
        }
        // Adds a fixed key/value pair only when the tag differs from one constant tag.
        if (!TextUtils.equals(tag, StringDecryptor.decryptString(new byte[]{
        }, 213))) {
            reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
            }, 101), StringDecryptor.decryptString(new byte[]{
            }, 133));
        }
        reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
        }, 214), EnvUtils.collect(SdkContext.getContext()));
        reportJson.putOpt(StringDecryptor.decryptString(new byte[]{
        }, 23), AdSdkManager.getInstance().getExtraReportValue());
        // Extra values are merged last and may override the fields above
        Iterator<String> iterator = extraJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = extraJson.opt(key);
            reportJson.putOpt(key, value);
        }
    }

    private void assignSequence() {
        this.sequenceNumber = idCounter.incrementAndGet();
    }

    /**
     * Order: fill the fields, let the callback see or alter the JSON, append the details, then
     * mark the report done. On any failure the flag stays false, so the next call re-runs the
     * fill, overwriting the same keys and invoking the callback again.
     */
    public JSONObject buildReport() {
        if (reported.get()) {
            return reportJson;
        }
        try {
            fillReportJson();
            if (callback != null) {
                callback.onReport(reportJson);
            }
            appendDetails(reportJson);
            reported.set(true);
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{
            }, 200), e);
        }
        return reportJson;
    }

    /**
     * Prefers the builder's tag. When that is empty, reads a field from reportJson, and optString
     * yields "" if the field is absent.
     */
    public String resolveTag() {
        if (TextUtils.isEmpty(tag)) {
            JSONObject jsonObject = reportJson;
            if (jsonObject != null) {
                return jsonObject.optString(StringDecryptor.decryptString(new byte[]{
                }, 123));
            }
            return "";
        }
        return tag;
    }

    public String getReportId() {
        return reportId;
    }

    @Override
    public long getSequence() {
        return sequenceNumber;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Checks a name read from reportJson first and falls back to the tag. With both empty it
     * returns false without consulting KeyFilter.
     */
    public boolean isBlocked() {
        if (reportJson == null) {
            return false;
        }
        String name = reportJson.optString(NativeDecoder.decodeString(new byte[]{
        }, 193));
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(tag)) {
                return false;
            } else {
                return KeyFilter.excludedKeys.contains(tag);
            }
        } else {
            return KeyFilter.excludedKeys.contains(name);
        }
    }

    /**
     * Always calls buildReport first. Unlike buildReport, it is not guarded, so each call parses
     * the stored nested string again and rewrites it.
     */
    @Override
    public JSONObject buildPayload(String bxValue) {
        JSONObject report = buildReport();
        try {
            String tmpEventData = report.optString(NativeDecoder.decodeString(new byte[]{
            }, 19));
            JSONObject tmpEventJson = null;
            // With no nested data yet, bxValue goes in only when settings allow it and bxValue is
            // non-empty.
            if (TextUtils.isEmpty(tmpEventData)) {
                tmpEventJson = new JSONObject();
                if (SdkContext.getSettings().isParamAttachEnabled() && !TextUtils.isEmpty(bxValue)) {
                    tmpEventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 13), bxValue);
                }
            } else {
                tmpEventJson = new JSONObject(tmpEventData);
                // With existing nested data, bxValue is added only when the existing field is
                // empty, so a value already present is kept.
                if (SdkContext.getSettings().isParamAttachEnabled() && TextUtils.isEmpty(tmpEventJson.optString(
                        StringDecryptor.decryptString(new byte[]{
                        }, 127)))) {
                    if (!TextUtils.isEmpty(bxValue)) {
                        tmpEventJson.put(NativeDecoder.decodeString(new byte[]{
                        }, 218), bxValue);
                    }
                }
            }
            String current = LiveAdManager.getInstance().getCurrentText();
            if (current != null) {
                tmpEventJson.putOpt(StringDecryptor.decryptString(new byte[]{
                }, 131), current.replaceAll(NativeDecoder.decodeString(new byte[]{
                }, 234), ""));
            }
            if (AdSdkManager.getInstance().isPayloadFlagEnabled()) {
                tmpEventJson.putOpt(NativeDecoder.decodeString(new byte[]{
                }, 46), 1);
            }

            // Written back as a string, replacing the earlier nested value. Any exception above
            // leaves the report as buildReport returned it.
            report.put(StringDecryptor.decryptString(new byte[]{
            }, 117), tmpEventJson.toString());
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return report;
    }

    // Adds sequence, session and device details to the nested event data
    private void appendDetails(JSONObject data) {
        try {
            // A sequence of 0 means assignSequence never ran, so no details are added.
            if (sequenceNumber != 0) {
                String eventStr = data.optString(NativeDecoder.decodeString(new byte[]{
                }, 208));

                JSONObject eventJson = null;
                // No nested data yet: builds it fresh, stores it as a string, and returns early so
                // the merge path below is skipped.
                if (TextUtils.isEmpty(eventStr)) {
                    eventJson = new JSONObject();
                    eventJson.put(StringDecryptor.decryptString(new byte[]{
                    }, 8), sequenceNumber);
                    // Advances a per-tag counter held by NetworkReporter on each fresh build.
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 247), NetworkReporter.
                            incrementCount(tag));
                    eventJson.put(StringDecryptor.decryptString(new byte[]{
                    }, 220), ReportDispatcher.sdkSessionId);
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 228), AdSdkManager.getInstance().isStatusEnabled() ? 1 : 0);
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 215), AppMeta.getMeta());
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 49), System.currentTimeMillis());
                    if (!TextUtils.isEmpty(AdUtils2.currentHost)) {
                        eventJson.put(NativeDecoder.decodeString(new byte[]{
                        }, 230), AdUtils2.currentHost);
                    }
                    if (!TextUtils.isEmpty(AdUtils2.currentHostAlt)) {
                        eventJson.put(NativeDecoder.decodeString(new byte[]{
                        }, 186), AdUtils2.currentHostAlt);
                    }
                    // Lets DeviceInfo add its fields to the same object before it is serialised.
                    DeviceInfo.getInstance().fillInfo(eventJson);
                    data.put(StringDecryptor.decryptString(new byte[]{
                    }, 126), eventJson.toString());
                    return;
                }

                // Merge path. The parsed object keeps its existing fields, and the steps below add
                // or overwrite entries.
                eventJson = new JSONObject(eventStr);

                // optInt returns 0 for a missing key, so a sequence is filled only when absent or
                // zero. For example, an existing 5 stays 5.
                if (eventJson.optInt(NativeDecoder.decodeString(new byte[]{
                }, 21)) == 0) {
                    eventJson.put(StringDecryptor.decryptString(new byte[]{
                    }, 243), sequenceNumber);
                }

                // The per-tag counter advances only when the nested data lacks a count, so events
                // already carrying one do not consume a number.
                if (eventJson.optInt(NativeDecoder.decodeString(new byte[]{
                }, 249)) == 0) {
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 237), NetworkReporter.
                            incrementCount(tag));
                }

                // The time, status flag, meta and session entries are overwritten unconditionally
                // on every merge.
                eventJson.put(StringDecryptor.decryptString(new byte[]{
                }, 200), System.currentTimeMillis());
                eventJson.put(StringDecryptor.decryptString(new byte[]{
                }, 115), AdSdkManager.getInstance().isStatusEnabled() ? 1 : 0);
                eventJson.put(NativeDecoder.decodeString(new byte[]{
                }, 84), AppMeta.getMeta());
                eventJson.put(StringDecryptor.decryptString(new byte[]{
                }, 243), ReportDispatcher.sdkSessionId);
                if (!TextUtils.isEmpty(AdUtils2.currentHost)) {
                    eventJson.put(NativeDecoder.decodeString(new byte[]{
                    }, 207), AdUtils2.currentHost);
                }
                if (!TextUtils.isEmpty(AdUtils2.currentHostAlt)) {
                    eventJson.put(StringDecryptor.decryptString(new byte[]{
                    }, 180), AdUtils2.currentHostAlt);
                }

                DeviceInfo.getInstance().fillInfo(eventJson);
                data.put(StringDecryptor.decryptString(new byte[]{
                }, 101), eventJson.toString());
            }

        } catch (Exception e) {
        }
    }

    /**
     * Mutable collector of event fields. Its static accessors let the EventReport constructor read
     * the private fields.
     */
    public static final class ReportBuilder {

        private String tag;
        private String eventName;
        private String category;

        private String extraValue;

        private String timestamp;
        private String action;
        private ReportCallback callback;
        private JSONObject extraJson;

        private String reportId;
        private JsonHandler interceptor;

        public static String getTag(ReportBuilder builder) {
            return builder.tag;
        }

        public static String getExtraValue(ReportBuilder builder) {
            return builder.extraValue;
        }

        public static String getCategory(ReportBuilder builder) {
            return builder.category;
        }

        public static String getEventName(ReportBuilder builder) {
            return builder.eventName;
        }

        public static ReportCallback getCallback(ReportBuilder builder) {
            return builder.callback;
        }

        public static String getTimestamp(ReportBuilder builder) {
            return builder.timestamp;
        }

        public static JSONObject getExtraJson(ReportBuilder builder) {
            return builder.extraJson;
        }

        public static String getReportId(ReportBuilder builder) {
            return builder.reportId;
        }

        public static String getAction(ReportBuilder builder) {
            return builder.action;
        }

        /**
         * Stores the given object and returns it, so the constructor can install the default and
         * read it back in one call.
         */
        public static JSONObject storeExtraJson(ReportBuilder builder, JSONObject json) {
            builder.extraJson = json;
            return builder.extraJson;
        }

        public ReportBuilder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ReportBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public ReportBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public ReportBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ReportBuilder setExtraValue(String extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public ReportBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Ignores null, keeping any earlier value rather than clearing it.
         */
        public ReportBuilder setExtraJson(JSONObject extraJson) {
            if (extraJson == null) {
                return this;
            }
            this.extraJson = extraJson;
            return this;
        }

        /**
         * Returns silently when FeatureSwitch rejects the tag at rate 1.0.
         */
        public void send(ReportCallback callback) {
            if (!FeatureSwitch.isFeatureEnabled(tag, 1.0)) {
                return;
            }
            // Must be set before the constructor runs, because the constructor copies the callback
            // out of the builder.
            this.callback = callback;
            EventReport dataEvent = new EventReport(this);
            try {
                if (interceptor != null) {
                    // At this point reportJson has not been filled by buildReport yet, so the
                    // handler works on the freshly created object.
                    interceptor.handle(dataEvent.reportJson);
                } else {
                    new TimestampJsonHandler().writeWithTimestamp(dataEvent.reportJson);
                }
            } catch (Throwable e) {
                Logger2.logError(StringDecryptor.decryptString(new byte[]{
                }, 199), e);
            }
            // Dispatches even if the handler above threw, since that failure is only logged.
            ReportDispatcher.sendEvent(dataEvent, tag);
        }
    }
    private boolean highPriority;
    public boolean isHighPriority() {
        return highPriority;
    }
}
