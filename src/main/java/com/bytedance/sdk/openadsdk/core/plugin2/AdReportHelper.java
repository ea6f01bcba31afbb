/*
 * Assembles a JSON report about an ad video and keeps per-ad JSON records that playback callbacks
 * update. The static methods share AD_JSON_CACHE, keyed by the ad id as a decimal string.
 * cacheAdJson fills it, recordVideoEvent and markVideoFinished write state and times into the
 * stored object in place, and buildAdInfoJson reads it back. getAdInfoJson is the public entry: it
 * gathers event counters, environment, video, cached, SDK and plugin sub-objects into one object
 * and copies a few of their values to the top level. The instance fields hold the latest plugin
 * reply, so each helper instance keeps its own.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.SessionCounter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoLoader;
import com.bytedance.sdk.openadsdk.api.model.ad.AdData;
import com.bytedance.sdk.openadsdk.data.PluginResponse;
import com.bytedance.sdk.openadsdk.report.counter.EventCounter;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdReportHelper {
    /**
     * Holds the last successful plugin reply for this instance. The handler in requestPluginJson
     * sets it, or it becomes an empty object when no plugin service loads; it is returned as the
     * plugin sub-object.
     */
    private JSONObject pluginResult;
    /**
     * Holds the error object from the last failed plugin reply whose name matched; it is only
     * written here.
     */
    private JSONObject pluginError;
    /**
     * Shared across all instances and threads. Keys are positive ad ids as strings, and a later
     * cacheAdJson for the same id replaces the earlier object.
     */
    private static final ConcurrentHashMap<String, JSONObject> AD_JSON_CACHE = new ConcurrentHashMap<>();
    /**
     * Process-wide counter for buildTraceId. Each call takes the next value starting at 1, so two
     * ids built in the same millisecond still differ.
     */
    private static AtomicInteger requestCounter = new AtomicInteger();

    // Stores the ad JSON under its numeric id when that id is positive.
    public static void cacheAdJson(VideoInfo video, JSONObject adJson, int adType, int source) {
        // Nothing is stored when either argument is null; adType and source are not used.
        if (video != null && adJson != null) {
            // A missing or non-numeric id reads as 0 and is then skipped, so id 0 and negative ids
            // never enter the cache.
            int adId = adJson.optInt(StringDecryptor.decryptString(new byte[]{}, 225), 0);
            if (adId > 0) {
                AD_JSON_CACHE.put(String.valueOf(adId), adJson);
            }

        }
    }

    /**
     * Returns an empty object when the video model is null or the first step throws. If a later
     * step throws, the result is partly filled, because entries put before the failure stay.
     */
    private JSONObject buildAdInfoJson(VideoInfo video) {
        JSONObject result = new JSONObject();

        try {
            AdInfo3 adInfo = VideoLoader.getVideoModel(video);
            if (adInfo != null) {
                String extra = AdUtils2.getStringExtra(adInfo, "");
                int adId;
                // An empty extra maps to id 0. A non-numeric extra makes parseInt throw; the outer
                // catch logs it and result stays empty.
                if (!TextUtils.isEmpty(extra)) {
                    adId = Integer.parseInt(extra);
                } else {
                    adId = 0;
                }

                int adType = AdUtils2.getAdType(adInfo);
                JSONObject counterJson = EventCounter.toJson();
                result.put(StringDecryptor.decryptString(new byte[]{}, 25), counterJson);
                JSONObject envJson = this.buildEnvJson();
                result.put(NativeDecoder.decodeString(new byte[]{}, 45), envJson);
                JSONObject videoJson = this.buildVideoJson(video, adId, adType);
                result.put(StringDecryptor.decryptString(new byte[]{}, 28), videoJson);
                // The lookup uses the same decimal form that cacheAdJson stores under, so id 1234
                // reads key "1234". For id 0 nothing is cached, so this yields null, and
                // JSONObject.put with a null value removes the key.
                JSONObject cachedJson = getCachedJson(String.valueOf(adId));
                result.put(NativeDecoder.decodeString(new byte[]{}, 55), cachedJson);
                JSONObject sdkJson = this.buildSdkJson();
                result.put(StringDecryptor.decryptString(new byte[]{}, 80), sdkJson);
                // The plugin sub-object can be null if the service loaded but no matching reply
                // has been handled on this instance yet.
                JSONObject pluginJson = this.requestPluginJson(StringDecryptor.decryptString(new byte[]{}, 241));
                result.put(NativeDecoder.decodeString(new byte[]{}, 158), pluginJson);
                // These top-level values are read back out of the sub-objects built above, so
                // those must exist first; a key absent from envJson gives 0.
                result.put(NativeDecoder.decodeString(new byte[]{}, 30), envJson.optInt(NativeDecoder.decodeString(new byte[]{}, 54)));
                result.put(NativeDecoder.decodeString(new byte[]{}, 22), video.getVideoSize());
                result.put(NativeDecoder.decodeString(new byte[]{}, 222), adId);
                result.put(StringDecryptor.decryptString(new byte[]{}, 192), video.getDuration());
                result.put(NativeDecoder.decodeString(new byte[]{}, 253), envJson.optString(StringDecryptor.decryptString(new byte[]{}, 37)));
                result.put(StringDecryptor.decryptString(new byte[]{}, 198), envJson.optLong(NativeDecoder.decodeString(new byte[]{}, 74)));
                // optInt falls back to 0 when videoJson lacks the key or holds a non-numeric value
                // there.
                result.put(StringDecryptor.decryptString(new byte[]{}, 192), videoJson.optInt(NativeDecoder.decodeString(new byte[]{}, 245)));
            }
        } catch (Throwable e) {
            // Catching Throwable means any failure, not just exceptions, ends in a logged,
            // possibly partial result instead of propagating.
            Logger2.log(e);
        }

        return result;
    }

    // Joins the ad id, the app id, a running counter, the given text and the current time.
    private static String buildTraceId(int adId, String text) {
        int count = requestCounter.incrementAndGet();
        String appId = AppInfoProvider.getAppId();
        StringBuilder builder = new StringBuilder();
        builder.append(adId);
        builder.append(NativeDecoder.decodeString(new byte[]{}, 6));
        builder.append(appId);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 4));
        builder.append(count);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 107));
        builder.append(text);
        builder.append(StringDecryptor.decryptString(new byte[]{}, 117));
        // The timestamp together with the counter makes the same ad id and text produce a
        // different id on every call.
        builder.append(System.currentTimeMillis());
        String traceId = builder.toString();
        return traceId;
    }

    private static JSONObject getCachedJson(String key) {
        // A null or empty key returns null without touching the map; ConcurrentHashMap.get would
        // throw on a null key.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            JSONObject cached = AD_JSON_CACHE.get(key);
            return cached;
        }
    }

    /**
     * Writes the playback state and time into the cached ad JSON, but only when the video url
     * occurs in the stored url string. The cached object is changed in place, so later
     * getAdInfoJson calls see the update.
     */
    public static void recordVideoEvent(int state, long time, AdInfo3 adInfo, VideoInfo video) {
        if (adInfo != null) {
            if (video != null) {
                AdData adData = adInfo.getMaterialJson();
                if (adData != null) {
                    // The material id is the cache key, so it has to equal the decimal id
                    // cacheAdJson stored under. A null id makes getCachedJson return null, and
                    // nothing happens.
                    String key = adData.getId();

                    try {
                        JSONObject adJson = getCachedJson(key);
                        if (adJson != null) {
                            String url = video.getUrl();
                            String urls = adJson.optString(StringDecryptor.decryptString(new byte[]{}, 122));
                            if (TextUtils.isEmpty(urls)) {
                                return;
                            }

                            // This is a substring test, so a url inside a longer list or a longer
                            // url still matches. A null video url makes contains throw, which the
                            // catch logs.
                            if (urls.contains(url)) {
                                adJson.put(StringDecryptor.decryptString(new byte[]{}, 40), state);
                                adJson.put(StringDecryptor.decryptString(new byte[]{}, 61), time);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(e);
                        return;
                    }

                    return;
                }
            }
        }

    }

    /**
     * Entries put before an exception are kept, and the caller always gets a non-null object.
     */
    private JSONObject buildEnvJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 70), DeviceUtils.getStatus(SdkContext.getContext()));
            // Calendar field 11 is HOUR_OF_DAY, giving 0 to 23 in the device's default time zone.
            int hour = Calendar.getInstance().get(11);
            json.put(NativeDecoder.decodeString(new byte[]{}, 15), hour);
            long elapsed = System.currentTimeMillis() - ActivityLifecycleTracker.sessionStartTime;
            // Skipped unless the tracked session start lies in the past. For example, start 1000
            // with now 1000 writes nothing, while now 4000 writes 3000.
            if (elapsed > 0L) {
                json.put(NativeDecoder.decodeString(new byte[]{}, 82), elapsed);
            }

            return json;
        } catch (Exception e) {
            Logger2.log(e);
            return json;
        }
    }

    // The plugin answers through handleCustomCall: success fills pluginResult, failure pluginError.
    private JSONObject requestPluginJson(String name) {
        // With no service, pluginResult becomes an empty object. With a service, the method
        // returns whatever pluginResult holds once requestWithKey returns, which stays null until
        // a matching reply has been handled.
        PluginService service = AutoService.load(PluginService.class);
        if (service != null) {
            service.requestWithKey(name, new BaseInvokeHandler() {
                @Override
                public PluginValueSet handleCustomCall(int type, SparseArray<Object> args) {
                    // A null argument array is ignored without calling the base handler.
                    if (args == null) {
                        return null;
                    } else {
                        PluginResponse response = new PluginResponse(args);
                        PluginValueSet values = response.getValues();
                        boolean success = response.isSuccess();
                        if (values != null) {
                            String responseName = values.stringValue(5);
                            // Replies carrying another name pass through without touching either
                            // field.
                            if (TextUtils.equals(name, responseName)) {
                                if (success) {
                                    JSONObject resultJson = values.objectValue(3, JSONObject.class);
                                    AdReportHelper.this.pluginResult = resultJson;
                                } else {
                                    JSONObject errorJson = values.objectValue(4, JSONObject.class);
                                    AdReportHelper.this.pluginError = errorJson;
                                }
                            }
                        }

                        // Delegates to BaseInvokeHandler, whose version returns null.
                        return super.handleCustomCall(type, args);
                    }
                }
            });
        } else {
            this.pluginResult = new JSONObject();
        }

        return this.pluginResult;
    }

    /**
     * Uses the same cache match as recordVideoEvent, but stamps a finish time and a flag of 1
     * instead of a state.
     */
    public static void markVideoFinished(long time, AdInfo3 adInfo, VideoInfo video) {
        if (adInfo != null) {
            if (video != null) {
                AdData adData = adInfo.getMaterialJson();
                if (adData != null) {
                    String key = adData.getId();

                    try {
                        JSONObject adJson = getCachedJson(key);
                        if (adJson != null) {
                            String urls = adJson.optString(NativeDecoder.decodeString(new byte[]{}, 116));
                            if (TextUtils.isEmpty(urls)) {
                                return;
                            }

                            if (urls.contains(video.getUrl())) {
                                adJson.put(StringDecryptor.decryptString(new byte[]{}, 135), time);
                                adJson.put(NativeDecoder.decodeString(new byte[]{}, 179), 1);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(e);
                        return;
                    }

                    return;
                }
            }
        }

    }

    /**
     * All values here are fixed for the process except the session count from SessionCounter; 7010
     * is written as a literal.
     */
    private JSONObject buildSdkJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 176), SdkVersion.version);
            json.put(NativeDecoder.decodeString(new byte[]{}, 87), 7010);
            json.put(NativeDecoder.decodeString(new byte[]{}, 220), SdkVersion.build);
            json.put(NativeDecoder.decodeString(new byte[]{}, 201), SessionCounter.getCount());
        } catch (Exception e) {
            Logger2.log(e);
        }

        return json;
    }

    /**
     * If getVideoMeta() returns null, the call throws here. The catch keeps the size and duration
     * already put and skips the rest, including the trace id.
     */
    private JSONObject buildVideoJson(VideoInfo video, int adId, int adType) {
        JSONObject json = new JSONObject();

        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 194), video.getVideoSize());
            json.put(NativeDecoder.decodeString(new byte[]{}, 29), video.getDuration());
            json.put(NativeDecoder.decodeString(new byte[]{}, 25), video.getVideoMeta().getFormat());
            json.put(StringDecryptor.decryptString(new byte[]{}, 154), adType);
            json.put(StringDecryptor.decryptString(new byte[]{}, 106), adId);
            json.put(NativeDecoder.decodeString(new byte[]{}, 167), video.getWidth());
            json.put(NativeDecoder.decodeString(new byte[]{}, 223), video.getHeight());
            // Every call builds a fresh trace id from the ad id and the video url, so repeated
            // reports for one video carry different ids.
            json.put(StringDecryptor.decryptString(new byte[]{}, 185), buildTraceId(adId, video.getUrl()));
        } catch (Exception e) {
            Logger2.log(e);
        }

        return json;
    }

    /**
     * Each call rebuilds the whole report and starts a new plugin request.
     */
    public JSONObject getAdInfoJson(VideoInfo video) {
        return this.buildAdInfoJson(video);
    }
}
