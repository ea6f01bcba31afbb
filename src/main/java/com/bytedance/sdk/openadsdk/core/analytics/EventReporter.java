/*
 * Turns events from across the SDK into report requests. Most public methods pack their arguments
 * into a JSON string and into builder fields inside an anonymous RequestBodyProvider, then pass
 * that provider, a routing key and a flag to the manager returned by
 * ReportDispatcher.getPreloadManager(). Code inside build() runs only when the dispatcher calls
 * it, so session counts, config snapshots and most timestamps are read at that moment;
 * sendWithType, sendTimestamped, reportDetailed and reportCacheItem compute part of their data at
 * call time instead. The class has no instance fields: the only persistent state is the AppConfig
 * key-value store, which markOnce and markPartial use to detect repeats. dispatchEvent moves work
 * onto ThreadPool and then goes either to reportErrorDetail or to the static sendEvent path.
 */
package com.bytedance.sdk.openadsdk.core.analytics;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdCacheItem;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SessionCounter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdDispatchInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.plugin2.AdStateHolder;
import com.bytedance.sdk.openadsdk.core.plugin2.JsonResult;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;
import com.bytedance.sdk.openadsdk.plugin.PluginData;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;

import java.util.Arrays;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the instance methods through getInstance; the static entry points (reportEvent,
 * reportPluginValues, reportLongValue, reportMediaResult) send to the same dispatcher, some of
 * them through the singleton.
 */
public class EventReporter {
    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked first check
     * also sees a fully constructed object.
     */
    private static volatile EventReporter instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private EventReporter() {
    }

    /**
     * Normalizes the event name, parses and enriches the JSON body, then queues a report. Any
     * failure, including malformed JSON in str2, is caught at the end, so the event is dropped
     * without a trace and the caller is never told.
     */
    private static void sendEvent(final String str, final String str2) {
        try {
            // An empty or null name passes through unchanged. A name that already starts with a
            // fixed prefix, or that equals one fixed value, is also kept as is. Any other name
            // gets a fixed string prepended, so callers may pass either form and the result
            // carries the prefix exactly once.
            final String str3 = TextUtils.isEmpty(str) ? str : (str.startsWith(NativeDecoder.decodeString(new byte[]{}, 223)) || TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 108), str)) ? str : StringDecryptor.decryptString(new byte[]{}, 192).concat(String.valueOf(str));
            // An empty or null str2 yields no object here, so the device fields below are only
            // added when the caller supplied a body.
            JSONObject jSONObject = TextUtils.isEmpty(str2) ? null : new JSONObject(str2);
            if (jSONObject != null) {
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 182), StringDecryptor.decryptString(new byte[]{}, 204));
                // Adds the numeric API level of the running device alongside a fixed marker value.
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 32), Build.VERSION.SDK_INT);
                // SUPPORTED_ABIS exists only from API 21. Older devices report the two legacy
                // fields instead, and either one may be empty. Arrays.toString renders for example
                // {"arm64-v8a","armeabi-v7a"} as "[arm64-v8a, armeabi-v7a]".
                String[] str4 = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 233), Arrays.toString(str4));
            }
            // Gives the lookups below an object to read when no body was given, so they return
            // defaults instead of dereferencing null.
            if (jSONObject == null) {
                jSONObject = new JSONObject();
            }
            // The key read depends on whether another key is present. optInt returns 0 when the
            // chosen key is missing or not numeric, so the position field falls back to 0.
            int optInt = jSONObject.optInt(jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 1)) ? StringDecryptor.decryptString(new byte[]{}, 166) : StringDecryptor.decryptString(new byte[]{}, 232));
            // optString returns "" for absent keys, so the source and extra fields are never null.
            final String optString = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 127));
            final String optString2 = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 162));
            // Serialized once here, so the request carries the enriched body as it stood at this
            // point.
            final String jSONObject2 = jSONObject.toString();
            // Copies into finals so the anonymous provider can capture them.
            final String str5 = str3;
            final int i = optInt;
            ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
                @Override
                public RequestBuilder build() throws Exception {
                    // For one event type only, the priority comes from markOnce. The check runs
                    // inside build, so it reads and may write the key-value store each time build
                    // is called, not when sendEvent runs.
                    if (NativeDecoder.decodeString(new byte[]{}, 246).equals(str5)) {
                        return ReportBuilder.create().setType(str5).setAppName(jSONObject2).setPosition(i).setSourceName(optString).setExtra(optString2).setPriority(EventReporter.markOnce(NativeDecoder.decodeString(new byte[]{}, 56)) ? 1 : 0);
                    }
                    // Every other type is sent without setting a priority.
                    return ReportBuilder.create().setType(str5).setAppName(jSONObject2).setPosition(i).setExtra(optString2).setSourceName(optString);
                }
            }, str3, true);
        } catch (Throwable unused) {
        }
    }

    /**
     * Public static entry point; behaves exactly like sendEvent, including silently dropping
     * events whose body fails to parse.
     */
    public static void reportEvent(String str, String str2) {
        sendEvent(str, str2);
    }

    /**
     * Lazy double-checked singleton: the unlocked read avoids synchronizing once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a caller's provider so the request gets a fixed type and a timestamp in whole seconds.
     * The inner provider must return a ReportBuilder, because its result is cast before the
     * setters are applied.
     */
    public void reportTimed(final RequestBodyProvider requestBodyProvider) {
        // A null provider is ignored rather than queued.
        if (requestBodyProvider == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // The timestamp is taken when build runs, not when reportTimed was called; integer
                // division drops the milliseconds, so 12345678 ms becomes 12345 s.
                return ((ReportBuilder) requestBodyProvider.build()).setType(StringDecryptor.decryptString(new byte[]{}, 23)).setTimestamp(System.currentTimeMillis() / 1000);
            }
        }, StringDecryptor.decryptString(new byte[]{}, 100), true);
    }

    /**
     * Sends str as the app name field and str2 as the network name field under a fixed type; no
     * argument is checked for null.
     */
    public void reportWithValue(final String str, final String str2) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 199)).setNetworkName(str2).setAppName(str);
            }
        }, NativeDecoder.decodeString(new byte[]{}, 121), true);
    }

    /**
     * Processes the event on a ThreadPool worker, so the caller's thread never parses JSON or
     * touches storage for it.
     */
    public void dispatchEvent(final String str, final String str2) {
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 252)) {
            @Override
            public void run() {
                // One fixed event name is routed as an error report instead of a normal event;
                // every other name goes through reportEvent.
                if (NativeDecoder.decodeString(new byte[]{}, 120).equals(str)) {
                    try {
                        // Empty or null str2 means no error detail can be built.
                        JSONObject jSONObject = TextUtils.isEmpty(str2) ? null : new JSONObject(str2);
                        if (jSONObject != null) {
                            // One field of the body becomes the error label (optString gives "" if
                            // the field is absent), and the whole object is attached as the
                            // detail.
                            String optString = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 67));
                            EventReporter.this.reportErrorDetail(optString, jSONObject, null);
                            return;
                        }
                        // Without a body this event type is dropped rather than sent as an
                        // ordinary event.
                        return;
                    } catch (JSONException unused) {
                        // Malformed JSON is discarded silently for this event type.
                        return;
                    }
                }
                EventReporter.reportEvent(str, str2);
            }
        });
    }

    /**
     * Sends the caller's builder with a fixed type and a timestamp captured now, through
     * sendWithType.
     */
    public void reportWithTag(RequestBodyProvider requestBodyProvider) {
        sendWithType(requestBodyProvider, NativeDecoder.decodeString(new byte[]{}, 145));
    }

    /**
     * Same wrapping as the tagged variants but through sendTimestamped with its own fixed type.
     */
    public void reportUntagged(RequestBodyProvider requestBodyProvider) {
        sendTimestamped(requestBodyProvider, NativeDecoder.decodeString(new byte[]{}, 236));
    }

    /**
     * Convenience overload that always passes true as the flag.
     */
    private void sendWithType(final RequestBodyProvider requestBodyProvider, final String str) {
        sendWithType(requestBodyProvider, str, true);
    }

    /**
     * Stamps the caller's builder with str as its type and with a time captured at this call; str
     * also serves as the routing key passed to send. The request it builds is the same as the one
     * from the three-argument sendWithType.
     */
    private void sendTimestamped(final RequestBodyProvider requestBodyProvider, final String str) {
        // Captured before queuing, so the recorded second reflects when the event happened rather
        // than when the dispatcher built the request.
        final long currentTimeMillis = System.currentTimeMillis() / 1000;
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // The cast requires the caller's provider to produce a ReportBuilder; the type and
                // timestamp set here replace any values that builder already carried.
                ReportBuilder reportBuilder = (ReportBuilder) requestBodyProvider.build();
                reportBuilder.setType(str);
                reportBuilder.setTimestamp(currentTimeMillis);
                return reportBuilder;
            }
        }, str, true);
    }

    /**
     * Reports the current privacy and download settings as one JSON object.
     */
    public void reportSettings() {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // The snapshot is read when build runs, so the report reflects the settings at
                // that moment, not when reportSettings was called.
                ConfigSnapshot snapshot = AdSdkManager.getConfig().getSnapshot();
                boolean isAutoDownload = snapshot.isAutoDownload();
                boolean isPersonalized = snapshot.isPersonalized();
                boolean isLimited = snapshot.isLimited();
                boolean isDebug = snapshot.isDebug();
                boolean isBlocked = snapshot.isBlocked();
                boolean isSafe = snapshot.isSafe();
                String configId = snapshot.getConfigId();
                JSONObject jSONObject = new JSONObject();
                try {
                    // Booleans are encoded as 1 or 0 rather than JSON true/false. If any put
                    // fails, the fields added before it are still sent.
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 88), isPersonalized ? 1 : 0);
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 208), isAutoDownload ? 1 : 0);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 54), isLimited ? 1 : 0);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 235), isDebug ? 1 : 0);
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 83), isBlocked ? 1 : 0);
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 150), isSafe ? 1 : 0);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 59), configId);
                } catch (Throwable unused) {
                }
                // The settings JSON travels in the app name field of the builder.
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 106)).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 213), true);
    }

    /**
     * Queues the given object under a fixed type; a null object is ignored.
     */
    public void reportJsonPayload(JSONObject jSONObject) {
        // The object is captured by reference and serialized only inside build, so changes the
        // caller makes before build runs appear in the report.
        final JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 45));
                type.setAppName(jSONObject2.toString());
                return type;
            }
        }, NativeDecoder.decodeString(new byte[]{}, 9), true);
    }

    /**
     * Fixed-type wrapper over sendWithType, so the timestamp is captured at call time.
     */
    public void reportWithRecord(RequestBodyProvider requestBodyProvider) {
        sendWithType(requestBodyProvider, NativeDecoder.decodeString(new byte[]{}, 186));
    }

    /**
     * Fixed-type wrapper over sendWithType with yet another type constant.
     */
    public void reportRaw(RequestBodyProvider requestBodyProvider) {
        sendWithType(requestBodyProvider, StringDecryptor.decryptString(new byte[]{}, 118));
    }

    /**
     * Shorthand for reportAdPayload with no JSON body, so only the ad's tag and slot name and the
     * given type are sent.
     */
    public void reportAdEvent(AdInfo3 adModel, String str) {
        reportAdPayload(adModel, str, null);
    }

    /**
     * Fixed-type wrapper over sendWithType.
     */
    public void reportWithLabel(RequestBodyProvider requestBodyProvider) {
        sendWithType(requestBodyProvider, NativeDecoder.decodeString(new byte[]{}, 211));
    }

    /**
     * Sends only the integer, in the position field, under a fixed type; no timestamp is added.
     */
    public void reportIntValue(final int i) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 145)).setPosition(i);
            }
        }, NativeDecoder.decodeString(new byte[]{}, 141), true);
    }

    /**
     * Null objects are ignored; otherwise the object is serialized at build time under its own
     * fixed type.
     */
    public void reportJsonCreative(JSONObject jSONObject) {
        final JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 66));
                type.setAppName(jSONObject2.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 156), true);
    }

    /**
     * Same pattern as reportJsonCreative with a different type and routing key; a null object is
     * ignored.
     */
    public void reportJsonLanding(JSONObject jSONObject) {
        final JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 165));
                type.setAppName(jSONObject2.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 125), true);
    }

    /**
     * Sends str as the app id with a timestamp in seconds taken when build runs. Only null is
     * rejected, so an empty string is still reported.
     */
    public void reportStringValue(final String str) {
        if (str == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 68)).setTimestamp(System.currentTimeMillis() / 1000).setAppId(str);
            }
        }, NativeDecoder.decodeString(new byte[]{}, 213), true);
    }

    /**
     * Hands the provider straight to the dispatcher with the caller's routing key; no type or
     * timestamp is added here, so the provider must set everything it needs.
     */
    public void reportCustom(RequestBodyProvider requestBodyProvider, String str) {
        ReportDispatcher.getPreloadManager().send(requestBodyProvider, str, true);
    }

    /**
     * The object must be non-null: there is no guard here, and toString is called on it inside
     * build.
     */
    public void reportJsonGeneric(final JSONObject jSONObject) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 24)).setAppName(jSONObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 232));
    }

    /**
     * Same pass-through as reportCustom, accepting any provider and routing key.
     */
    public void reportProvider(RequestBodyProvider requestBodyProvider, String str) {
        ReportDispatcher.getPreloadManager().send(requestBodyProvider, str, true);
    }

    /**
     * str goes into the extra field; str2 is wrapped in a one-field JSON object placed in the app
     * name field.
     */
    public void reportPair(final String str, final String str2) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    // If str2 is null, put removes the key, so the object serializes as {}.
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 178), str2);
                } catch (Throwable unused) {
                }
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 123)).setExtra(str).setAppName(jSONObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 66), true);
    }

    /**
     * Reports a label for an ad; adModel may be null, in which case the network name field stays
     * unset.
     */
    public void reportAdWithLabel(final AdInfo3 adModel, final String str) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 137));
                if (adModel != null) {
                    type.setNetworkName(adModel.getPlaceholderTag());
                }
                JSONObject jSONObject = new JSONObject();
                // A null str is left out, because JSONObject.put with a null value removes the
                // key.
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 144), str);
                type.setAppName(jSONObject.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 0));
    }

    /**
     * Null objects are ignored; otherwise the object is sent as is under a fixed type, with no
     * timestamp.
     */
    public void reportJsonTimed(final JSONObject jSONObject) {
        final JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 144)).setAppName(jSONObject2.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 250), true);
    }

    /**
     * Unpacks plugin data held in a SparseArray and forwards it to reportCombined through the
     * singleton. The first JSON records validity, type and message; the value set, when present,
     * supplies a string, two nested objects and a time difference.
     */
    public static void reportPluginValues(SparseArray<Object> sparseArray, JSONObject jSONObject) {
        PluginData pluginData = new PluginData(sparseArray);
        PluginValueSet valueSet = pluginData.getValueSet();
        boolean isValid = pluginData.isValid();
        int type = pluginData.getType();
        String message = pluginData.getMessage();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(NativeDecoder.decodeString(new byte[]{}, 212), isValid);
            jSONObject2.put(NativeDecoder.decodeString(new byte[]{}, 188), type);
            jSONObject2.put(NativeDecoder.decodeString(new byte[]{}, 56), message);
        } catch (JSONException e) {
            // A failed put is only logged; the report still goes out with whatever fields were
            // added.
            Logger2.printStackTrace(e);
        }
        // -1 marks the case where no elapsed time could be computed because the value set or its
        // slot 10 is missing.
        long j = -1;
        String str = null;
        JSONObject jSONObject3 = null;
        JSONObject jSONObject4 = null;
        if (valueSet != null) {
            // Slots 10, 5, 3 and 4 are read by position; any of them may be absent, leaving that
            // value null.
            JSONObject jSONObject5 = valueSet.objectValue(10, JSONObject.class);
            str = valueSet.stringValue(5);
            if (jSONObject5 != null) {
                // Elapsed milliseconds since a stored epoch time. A stored value 1500 ms before
                // now yields 1500. If the object lacks the field, optLong returns 0 and the result
                // is the full current epoch time in milliseconds.
                j = System.currentTimeMillis() - jSONObject5.optLong(StringDecryptor.decryptString(new byte[]{}, 113), 0);
            }
            jSONObject3 = valueSet.objectValue(3, JSONObject.class);
            jSONObject4 = valueSet.objectValue(4, JSONObject.class);
        }
        // The second value is one field of the caller's JSON, or "" when that JSON is null; a
        // missing field also gives "" through optString.
        getInstance().reportCombined(str, jSONObject != null ? jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 11)) : "", isValid, j, jSONObject3, jSONObject4, jSONObject2);
    }

    /**
     * Wrapper over sendTimestamped, so the timestamp is captured at this call.
     */
    public void reportWithCache(RequestBodyProvider requestBodyProvider) {
        sendTimestamped(requestBodyProvider, StringDecryptor.decryptString(new byte[]{}, 113));
    }

    /**
     * Null objects are ignored; otherwise the object is serialized at build time under a fixed
     * type.
     */
    public void reportJsonDownload(JSONObject jSONObject) {
        final JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 116));
                type.setAppName(jSONObject2.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 91), true);
    }

    /**
     * Reports a span computed as j2 - j together with both endpoints and i.
     */
    public void reportDuration(final long j, final long j2, final int i) {
        final long j3 = j2 - j;
        // Zero, negative and very large spans are dropped without a report. Only spans from 1 to
        // 29,999,999 are sent; for example j=1000 and j2=4500 give 3500, which is sent.
        if (j3 <= 0 || j3 >= 30000000) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 74), j);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 184), j2);
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 62), i);
                } catch (Throwable unused) {
                }
                // The span travels as a decimal string in the extra field, for example "3500"; the
                // raw values are in the JSON.
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 36)).setExtra(j3 + "").setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 247), true);
    }

    /**
     * The two objects are included only when they are Boolean; anything else, null included, is
     * left out instead of failing.
     */
    public void reportFlags(final Object obj, final Object obj2, final String str, final String str2, final String str3) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    if (obj instanceof Boolean) {
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 211), obj);
                    }
                    if (obj2 instanceof Boolean) {
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 76), obj2);
                    }
                    // A null string removes its key, so null strings are absent from the JSON
                    // rather than sent as null.
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 171), str);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 68), str2);
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 186), str3);
                } catch (Throwable unused) {
                }
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 121)).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 77), true);
    }

    /**
     * The JSON is built now, at call time, rather than in build; the other values are captured
     * finals.
     */
    public void reportDetailed(final String str, final int i, final int i2, final String str2, final int i3, final String str3, final long j) {
        final JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 149), i3);
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 136), str3);
            jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 111), i2);
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 109), i);
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 234), str);
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 212), str2);
            jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 160), j);
        } catch (Throwable unused) {
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // i3, str3 and j are sent twice, in the JSON and in the position, source name and
                // extra builder fields, with j converted to a decimal string.
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 206)).setPosition(i3).setSourceName(str3).setExtra(j + "").setAppName(jSONObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 212), true);
    }

    /**
     * Appends the key to the stored list; returns false if it was already the last entry.
     */
    public static boolean markOnce(String str) {
        // Reads and writes the process-wide AppConfig store, so results carry over between calls
        // and depend on what earlier calls left there.
        KeyValueStore store = AppConfig.getInstance();
        String string = store.getString(NativeDecoder.decodeString(new byte[]{}, 80), "");
        // endsWith is a plain suffix test. If the stored text ends in "xab", a key "ab" counts as
        // present and the method returns false.
        if (TextUtils.isEmpty(string) || !string.endsWith(str)) {
            // Writes only on the true path; an empty stored value is replaced by the key alone
            // rather than by a separator and the key.
            store.putString(NativeDecoder.decodeString(new byte[]{}, 207), !TextUtils.isEmpty(string) ? string + NativeDecoder.decodeString(new byte[]{}, 121) + str : str);
            return true;
        }
        return false;
    }

    /**
     * A null ad model is ignored; the body JSON is optional.
     */
    public void reportAdJson(final AdInfo3 adModel, final JSONObject jSONObject) {
        if (adModel == null) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder networkName = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 135)).setNetworkName(adModel.getPlaceholderTag());
                if (jSONObject != null) {
                    networkName.setAppName(jSONObject.toString());
                }
                // The session id comes from AdUtils2.getStringExtra with "" passed as its second
                // argument.
                networkName.setSessionId(AdUtils2.getStringExtra(adModel, ""));
                return networkName;
            }
        }, NativeDecoder.decodeString(new byte[]{}, 246), true);
    }

    /**
     * Static variant that sends the flag and the long value as JSON, with str as the session id;
     * there is no null check.
     */
    public static void reportLongValue(final String str, final long j, final boolean z) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 90), z);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 142), j);
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 216)).setSessionId(str).setAppName(jSONObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 180), true);
    }

    /**
     * Stamps the caller's builder with type str and the second captured at this call; str is also
     * the routing key. The boolean parameter is not read in this body.
     */
    private void sendWithType(final RequestBodyProvider requestBodyProvider, final String str, final boolean z) {
        // Taken before queuing, unlike reportTimed and reportStringValue, which read the clock
        // inside build.
        final long currentTimeMillis = System.currentTimeMillis() / 1000;
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder reportBuilder = (ReportBuilder) requestBodyProvider.build();
                reportBuilder.setType(str);
                reportBuilder.setTimestamp(currentTimeMillis);
                return reportBuilder;
            }
        }, str, true);
    }

    /**
     * Fixed-type wrapper over sendWithType.
     */
    public void reportWithTask(RequestBodyProvider requestBodyProvider) {
        sendWithType(requestBodyProvider, StringDecryptor.decryptString(new byte[]{}, 161));
    }

    /**
     * Bit 2 marks a stored entry, bit 1 holds the stored flag; returns true when the entry changes.
     */
    private boolean markPartial(String str, int i) {
        // Trace: stored 0 with i=1 writes 3 and returns true. A repeat with i=1 sees bit 2 set and
        // bit 1 equal to 1, so it returns false and writes nothing. Then i=0 sees a mismatch,
        // writes 2 and returns true. i must be 0 or 1 for the check and the stored value to line
        // up.
        KeyValueStore store = AppConfig.getInstance();
        int i2 = store.getInt(str, 0);
        boolean z = true;
        if ((i2 & 2) != 0 && (i2 & 1) == i) {
            z = false;
        }
        if (z) {
            store.putInt(str, i + 2);
        }
        return z;
    }

    /**
     * Reports a flag per ad type only on the first call for that type or when the flag differs
     * from the one stored last.
     */
    public void reportAdWithFlag(final int i, final AdInfo3 adModel, final boolean z) {
        // The ad type, as a decimal string, is both the storage key for markPartial and the
        // session id of the report.
        final String valueOf = String.valueOf(AdUtils2.getAdType(adModel));
        // markPartial records the new flag before the send is queued, so a later repeat is
        // suppressed even if this report is never delivered.
        if (!markPartial(valueOf, z ? 1 : 0)) {
            return;
        }
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // i goes into the priority field; the type and the routing key both depend on z.
                ReportBuilder sessionId = ReportBuilder.create().setPriority(i).setSessionId(valueOf);
                if (z) {
                    sessionId.setType(NativeDecoder.decodeString(new byte[]{}, 114));
                } else {
                    sessionId.setType(NativeDecoder.decodeString(new byte[]{}, 146));
                }
                return sessionId;
            }
        }, z ? StringDecryptor.decryptString(new byte[]{}, 255) : NativeDecoder.decodeString(new byte[]{}, 177), true);
    }

    /**
     * Marks the caller's builder with a fixed type and sends that same instance; a null builder is
     * ignored.
     */
    public void reportRequest(final ReportBuilder reportBuilder) {
        if (isNull(reportBuilder)) {
            return;
        }
        // Sets the type on the caller's object right away, so the caller sees the change and the
        // dispatcher sends that object as it stands when build runs.
        reportBuilder.setType(NativeDecoder.decodeString(new byte[]{}, 235));
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return reportBuilder;
            }
        }, NativeDecoder.decodeString(new byte[]{}, 78), true);
    }

    /**
     * Sends a 1/0 flag and, when the array has entries, a joined string, with a timestamp taken
     * when build runs.
     */
    public void reportArray(final boolean z, final String[] strArr) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 255), z ? 1 : 0);
                    // For a null or empty array the joined field is left out entirely.
                    if (strArr != null && strArr.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        // Each non-empty entry is followed by the separator, so the result ends
                        // with one; empty and null entries are skipped. {"a","","b"} gives a, sep,
                        // b, sep.
                        for (String str : strArr) {
                            if (!TextUtils.isEmpty(str)) {
                                sb.append(str);
                                sb.append(NativeDecoder.decodeString(new byte[]{}, 66));
                            }
                        }
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 183), sb.toString());
                    }
                } catch (Throwable unused) {
                }
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 132)).setTimestamp(System.currentTimeMillis() / 1000).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 236), true);
    }

    /**
     * The extra fields are added only if SdkContext permits str; z adds one more field and is also
     * the flag passed to send, unlike the other methods, which pass true.
     */
    public void reportDialogState(final String str, final String str2, final String str3, final boolean z) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder reportBuilder = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 40));
                // Checked when build runs, so a permission change between the call and the build
                // affects the report.
                boolean isPermitted = SdkContext.getInstance().isPermitted(str);
                JSONObject jSONObject = new JSONObject();
                if (isPermitted) {
                    if (!TextUtils.isEmpty(str2)) {
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 127), str2);
                    }
                    // Two specific str3 values each add their own field, one set to 0 and one set
                    // to 1; any other value adds neither.
                    if (TextUtils.equals(str3, StringDecryptor.decryptString(new byte[]{}, 134))) {
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 200), 0);
                    } else if (TextUtils.equals(str3, StringDecryptor.decryptString(new byte[]{}, 216))) {
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 40), 1);
                    }
                }
                if (z) {
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 63), 1);
                }
                reportBuilder.setAppName(jSONObject.toString());
                return reportBuilder;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 205), z);
    }

    /**
     * The session count is read when build runs; the holder may be null, which leaves out its
     * fields.
     */
    public void reportSessionState(final long j, final AdStateHolder adStateHolder) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 87), j);
                int sessionCount = SessionCounter.getSessionCount();
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 151), sessionCount);
                if (adStateHolder != null) {
                    // Success is encoded as 1 or 0.
                    jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 35), adStateHolder.isSuccess() ? 1 : 0);
                    JsonResult result = adStateHolder.getResult();
                    if (result != null) {
                        // The result is stored twice: its full string form and, separately, its
                        // code.
                        String jSONObject2 = result.toString();
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 99), jSONObject2);
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 99), result.getCode());
                    }
                }
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 99)).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 155), true);
    }

    /**
     * Merges the scalar values and up to three optional JSON objects into one report, adding the
     * session count read when build runs.
     */
    public void reportCombined(final String str, final String str2, final boolean z, final long j, final JSONObject jSONObject, final JSONObject jSONObject2, final JSONObject jSONObject3) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject4 = new JSONObject();
                jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 188), j);
                jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 184), str);
                jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 209), str2);
                jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 167), z);
                // The nested objects are stored as their string forms, not as nested JSON, so the
                // receiver gets escaped strings; null objects are left out.
                JSONObject jSONObject5 = jSONObject;
                if (jSONObject5 != null) {
                    jSONObject4.put(StringDecryptor.decryptString(new byte[]{}, 0), jSONObject5.toString());
                }
                JSONObject jSONObject6 = jSONObject2;
                if (jSONObject6 != null) {
                    jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 125), jSONObject6.toString());
                }
                JSONObject jSONObject7 = jSONObject3;
                if (jSONObject7 != null) {
                    jSONObject4.put(StringDecryptor.decryptString(new byte[]{}, 243), jSONObject7.toString());
                }
                int sessionCount = SessionCounter.getSessionCount();
                jSONObject4.put(NativeDecoder.decodeString(new byte[]{}, 50), sessionCount);
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 196)).setAppName(jSONObject4.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 168), true);
    }

    /**
     * Sends a cached item's JSON with its time, a constant 1 and i added; a null item is ignored.
     */
    public void reportCacheItem(final int i, AdCacheItem adCacheItem) {
        if (adCacheItem == null) {
            return;
        }
        // The JSON and time are fetched now, before the request is queued; the object returned
        // here is the one build later adds fields to.
        final JSONObject json = adCacheItem.getJson(-1L);
        final long time = adCacheItem.getTime();
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 15));
                try {
                    // If getJson returned null, this put throws, the catch swallows it, and the
                    // report is sent without an app name.
                    json.put(StringDecryptor.decryptString(new byte[]{}, 254), time);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 86), 1);
                    json.put(StringDecryptor.decryptString(new byte[]{}, 154), i);
                    type.setAppName(json.toString());
                } catch (Throwable unused) {
                }
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 247), true);
    }

    /**
     * Delegates with a null Boolean, so the flag field is left out.
     */
    public void reportIdTimed(int i, long j, String str) {
        reportBoolTimed(i, j, null, str);
    }

    /**
     * Each optional input is left out of the JSON when it holds its empty marker.
     */
    public void reportBoolTimed(final int i, final long j, final Boolean bool, final String str) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 162));
                try {
                    JSONObject jSONObject = new JSONObject();
                    // Negative j values are treated as absent.
                    if (j >= 0) {
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 48), j);
                    }
                    Boolean bool2 = bool;
                    if (bool2 != null) {
                        // True maps to 1 and false to 2, so a consumer can tell false from absent,
                        // which is left out.
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 1), bool2.booleanValue() ? 1 : 2);
                    }
                    // Always present, so even the emptiest call sends a non-empty object;
                    // reportIdTimed(-1, -5, "") sends only this field.
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 159), 1);
                    // -1 is the sentinel for no value; other negative numbers are still sent.
                    if (i != -1) {
                        jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 98), i);
                    }
                    if (!TextUtils.isEmpty(str)) {
                        jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 29), str);
                    }
                    type.setAppName(jSONObject.toString());
                } catch (Throwable unused) {
                }
                return type;
            }
        }, NativeDecoder.decodeString(new byte[]{}, 147), true);
    }

    /**
     * Sends only the code, in the position field, under a fixed type.
     */
    public void reportCode(final int i) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 234)).setPosition(i);
            }
        }, StringDecryptor.decryptString(new byte[]{}, 36), true);
    }

    /**
     * i is sent both in the JSON and as the position; str3 becomes the session id and str2 the
     * network name.
     */
    public void reportStatus(final int i, final String str, final String str2, final String str3, final String str4) {
        ReportDispatcher.getPreloadManager().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                // A derived success flag: 1 only when i is 0, so i=0 gives 1 and i=-2 gives 0.
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 118), i == 0 ? 1 : 0);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 117), i);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 59), str);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 123), str4);
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 7)).setPosition(i).setSessionId(str3).setNetworkName(str2).setAppName(jSONObject.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 153), true);
    }

    /**
     * Sends a caller-named event; an empty or null name is ignored because it is used as both the
     * type and the routing key.
     */
    public void reportNamedJson(final String str, final JSONObject jSONObject) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(str);
                if (jSONObject != null) {
                    type.setAppName(jSONObject.toString());
                }
                return type;
            }
        }, str);
    }

    /**
     * Shorthand for reportErrorDetail without a JSON body.
     */
    public void reportError(String str, Throwable th) {
        reportErrorDetail(str, null, th);
    }

    /**
     * putOpt skips null keys and values, so missing parts are left out rather than failing.
     */
    public void reportErrorDetail(final String str, final JSONObject jSONObject, final Throwable th) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 190), str);
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 156), jSONObject);
                // The throwable is not a JSON type, so it is serialized through its string form
                // when the object is converted to text.
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 54), th);
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 86)).setAppName(jSONObject2.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 61));
    }

    /**
     * adModel must be non-null; it is dereferenced inside build without a check.
     */
    public void reportAdFlags(final AdInfo3 adModel, final long j, final boolean z, final boolean z2) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 97), adModel.getPlaceholderTag());
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 73), z);
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 236), j);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 40), z2);
                // The dispatch info is added only when present, as its own JSON.
                AdDispatchInfo adDispatch = adModel.getAdDispatch();
                if (adDispatch != null) {
                    jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 219), adDispatch.toJson());
                }
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 123), adModel.getSlotName());
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 179)).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 9));
    }

    /**
     * All four values go in through putOpt, so null strings or a null object are left out.
     */
    public void reportOffset(final String str, final String str2, final int i, final JSONObject jSONObject) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 9), str2);
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 55), str);
                jSONObject2.putOpt(NativeDecoder.decodeString(new byte[]{}, 233), jSONObject);
                jSONObject2.putOpt(StringDecryptor.decryptString(new byte[]{}, 225), i);
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 103)).setAppName(jSONObject2.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 118));
    }

    /**
     * Sends one boolean under a fixed type and routing key.
     */
    public void reportFlag(final boolean z) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 72), z);
                return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 157)).setAppName(jSONObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 209));
    }

    /**
     * adModel may be null for the tag, and it is passed to AdExtraAppender.append in every case.
     */
    public void reportAdValue(final AdInfo3 adModel, final Object obj) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 40));
                if (adModel != null) {
                    type.setNetworkName(adModel.getPlaceholderTag());
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 125), obj);
                // Lets AdExtraAppender.append add extra fields to the same object before it is
                // serialized.
                AdExtraAppender.append(jSONObject, adModel);
                type.setAppName(jSONObject.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 255));
    }

    /**
     * i goes into the position field and str into the source name; the JSON holds only what
     * AdExtraAppender adds.
     */
    public void reportAdCode(final AdInfo3 adModel, final int i, final String str) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 191));
                if (adModel != null) {
                    type.setNetworkName(adModel.getPlaceholderTag());
                }
                type.setPosition(i);
                type.setSourceName(str);
                JSONObject jSONObject = new JSONObject();
                AdExtraAppender.append(jSONObject, adModel);
                type.setAppName(jSONObject.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 2));
    }

    /**
     * Reports an id under a fixed type; a null id leaves the JSON empty.
     */
    public void reportAdId(final AdInfo3 adModel, final String str) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 48));
                if (adModel != null) {
                    type.setNetworkName(adModel.getPlaceholderTag());
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 13), str);
                type.setAppName(jSONObject.toString());
                return type;
            }
        }, NativeDecoder.decodeString(new byte[]{}, 13));
    }

    /**
     * Reports a string and a long, with the ad's tag when adModel is non-null.
     */
    public void reportAdTimed(final AdInfo3 adModel, final String str, final long j) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 186));
                if (adModel != null) {
                    type.setNetworkName(adModel.getPlaceholderTag());
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(NativeDecoder.decodeString(new byte[]{}, 192), str);
                jSONObject.put(StringDecryptor.decryptString(new byte[]{}, 116), j);
                type.setAppName(jSONObject.toString());
                return type;
            }
        }, StringDecryptor.decryptString(new byte[]{}, 17));
    }

    /**
     * str is both the type and the routing key; a null or empty str is not rejected here.
     */
    public void reportAdPayload(final AdInfo3 adModel, final String str, final JSONObject jSONObject) {
        reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                ReportBuilder type = ReportBuilder.create().setType(str);
                if (adModel != null) {
                    // The slot name is placed in the error message field alongside the placeholder
                    // tag.
                    type.setNetworkName(adModel.getPlaceholderTag()).setErrorMsg(adModel.getSlotName());
                }
                JSONObject jSONObject2 = jSONObject;
                if (jSONObject2 != null) {
                    type.setAppName(jSONObject2.toString());
                }
                return type;
            }
        }, str);
    }

    /**
     * Goes through reportWithTag, so the type and a timestamp captured at this call are applied
     * over this builder. adData must be non-null; it is dereferenced in build.
     */
    public static void reportMediaResult(final AdData adData, final boolean z, final long j, final long j2, final long j3, final int i) {
        getInstance().reportWithTag(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                // Encodes the flag as 2 for true and 1 for false, so 0 never appears.
                int i2 = z ? 2 : 1;
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 89), i2);
                jSONObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 228), j2);
                jSONObject.putOpt(NativeDecoder.decodeString(new byte[]{}, 99), j3);
                jSONObject.putOpt(StringDecryptor.decryptString(new byte[]{}, 163), i);
                // The long j is narrowed to int for the position, keeping only the low 32 bits:
                // 4294967297 becomes 1. i is sent both as the priority and in the JSON.
                return ReportBuilder.create().setPriority(i).setSessionId(adData.getSessionId()).setPosition((int) j).setAppName(jSONObject.toString());
            }
        });
    }

    /**
     * Null check used only by reportRequest.
     */
    private boolean isNull(ReportBuilder reportBuilder) {
        if (reportBuilder == null) {
            return true;
        }
        return false;
    }
    public void report(int a0, long a1, java.lang.Boolean a2, Object a3) {}
}
