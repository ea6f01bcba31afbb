/*
 * Loads a settings JSON for the template engine from up to three sources in turn: a Base64 copy in
 * SharedPreferences, a network download, then a built-in default string. When a source yields a
 * non-empty object, its nested settings object goes to TemplateModel.INSTANCE and loadState
 * becomes 2; otherwise loadState becomes 3. The attempts share static fields (status code, source
 * type, cache key and tag, start and cost times), and reportLoad reads them to send a load report
 * through ReportManager. requestSettings is the entry point, and reportEvent re-runs the fallback
 * path whenever loadState is not 2 before sending its own ad event.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.template.callback.EntryFactory;
import com.bytedance.sdk.component.template.callback.EntryHandler;
import com.bytedance.sdk.component.template.callback.EntryListener;
import com.bytedance.sdk.component.template.entry.ConfigEntry;
import com.bytedance.sdk.component.template.entry.request.TemplateRequest;
import com.bytedance.sdk.component.template.model.TemplateModel;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.BytesRequest;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.config3.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.analytics.ReportManager;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods, so every caller shares one load result and one set
 * of report fields.
 */
public class SettingsManager {
    // 2 once settings were applied, 3 when no usable settings were found
    private static AtomicInteger loadState = new AtomicInteger(0);

    /**
     * Opened once when the class is initialised; readCache reads from it and the network callback
     * writes the downloaded settings back through getPrefs.
     */
    private static SharedPreferences prefs = PluginDirUtils.getSharedPreferences(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 251), 0);


    /**
     * -1 means no status; reportLoad leaves the status out of the report in that case, and
     * loadConfig resets it to -1 before each fallback attempt.
     */
    private static int statusCode = -1;
    // 2 = cached settings, 1 = network response, 0 = built-in defaults
    private static int sourceType = -1;

    /**
     * Set by requestSettings and by reportEvent before loadConfig; every cost is computed as the
     * current time minus this value.
     */
    private static long startTime;
    private static long costTime;

    /**
     * cacheKey is the SharedPreferences key the settings are stored under, while cacheTag is also
     * used as the download URL; both are copied into each load report.
     */
    private static String cacheKey;
    private static String cacheTag;


    /**
     * If either argument is empty, both are replaced together by fixed values, so a caller cannot
     * supply a key with a default tag.
     */
    public static void requestSettings(String key, String tag) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tag)) {
            key = NativeDecoder.decodeString(new byte[]{}, 233);
            tag = NativeDecoder.decodeString(new byte[]{}, 73);
        }

        cacheKey = key;
        cacheTag = tag;
        startTime = System.currentTimeMillis();

        // A cache hit ends here without any network request; readCache has already set sourceType
        // to 2 and the cache fields.
        JSONObject settings = readCache(cacheKey, cacheTag);
        if (settings != null && settings.length() > 0) {
            sourceType = 2;
            costTime = System.currentTimeMillis() - startTime;
            reportLoad(statusCode, sourceType, costTime);
            applySettingsFromJson(settings);
            return;
        }

        // When no request can be created the state becomes 3 at once, with no load report and no
        // fallback to cached or default settings.
        BytesRequest bytesRequest = AdRequestFactory.getInstance().getClient().newBytesRequest();
        if (bytesRequest == null) {
            loadState.set(3);
            return;
        }

        bytesRequest.setUrl(cacheTag);
        // Local copies are captured because the static fields may be overwritten by another call
        // before the asynchronous callback runs; the callback writes these copies back first.
        final String finalKey = cacheKey;
        final String finalTag = cacheTag;
        bytesRequest.enqueue(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader loader, HttpResponse response) {
                setSourceType(1);
                setCacheKey(finalKey);
                setCacheTag(finalTag);
                try {
                    if (response != null && response.isSuccessful()) {
                        JSONObject responseJson = AdResponseParser.bytesToJson(response.getBytes(), StringDecryptor.decryptString(new byte[]{}, 204));
                        // Cost is measured from the startTime of the most recent call, which a
                        // later requestSettings or reportEvent may have reset.
                        setCostTime(System.currentTimeMillis() - getStartTime());
                        if (responseJson != null && responseJson.length() > 0) {
                            reportLoadResult(getStatusCode(), getSourceType(), getCostTime());
                            // Settings are applied first and then stored under finalKey, so the
                            // next requestSettings with the same key is served from the cache;
                            // they are stored even when applying them sets loadState to 3.
                            applySettings(responseJson);
                            String responseString = Base64Utils.encode(responseJson.toString());
                            getPrefs().edit().putString(finalKey, responseString).apply();
                        } else {
                            reportLoadResult(getStatusCode(), getSourceType(), getCostTime());
                            // This path sends two reports: one with source 1 here and a second
                            // from onRequestFailed with status 100008.
                            onRequestFailed();
                        }
                    } else {
                        onRequestFailed();
                    }
                } catch (Throwable t) {
                    // Any throwable, including one raised while applying or storing the settings,
                    // sends control to the fallback path.
                    onRequestFailed();
                }

            }

            @Override
            public void onFailure(BaseLoader loader, IOException e) {
                // Marking the source as 1 makes the failure report show the network as the
                // attempted source.
                setSourceType(1);
                onRequestFailed();
            }
        });
    }


    /**
     * Records status 100008 and the elapsed time, reports them, then falls back to loadConfig;
     * loadConfig resets the status to -1, so its own reports carry no status.
     */
    private static void triggerTimeout() {
        statusCode = 100008;
        costTime = System.currentTimeMillis() - startTime;
        reportLoad(statusCode, sourceType, costTime);
        loadConfig();
    }

    /**
     * Public entry to the fallback path, used by the network callback for every unsuccessful
     * outcome.
     */
    public static void onRequestFailed() {
        triggerTimeout();
    }

    /**
     * Tries the cache under the channel id and user id from SdkContext settings, then the built-in
     * defaults; readCache needs only a non-empty channel id to find an entry.
     */
    private static void loadConfig() {
        statusCode = -1;
        SdkContext.Settings adConfig = SdkContext.getSettings();
        if (adConfig != null) {
            String channelId = adConfig.getChannelId();
            String userId = adConfig.getUserId();

            JSONObject settings = readCache(channelId, userId);
            if (settings != null && settings.length() > 0) {
                sourceType = 2;
                cacheKey = channelId;
                cacheTag = userId;
                costTime = System.currentTimeMillis() - startTime;
                reportLoad(statusCode, sourceType, costTime);
                applySettingsFromJson(settings);
                return;
            }
        }

        // The default source sets sourceType 0 and replaces cacheTag with a fixed value, while
        // cacheKey keeps whatever value it last had.
        JSONObject defaultSettings = loadDefaultSettings();
        if (defaultSettings != null && defaultSettings.length() > 0) {
            sourceType = 0;
            cacheTag = StringDecryptor.decryptString(new byte[]{}, 77);
            costTime = System.currentTimeMillis() - startTime;
            reportLoad(statusCode, sourceType, costTime);
            applySettingsFromJson(defaultSettings);
        } else {
            // Nothing usable was found: the state becomes 3 and the report reuses the sourceType
            // and costTime left by earlier steps without recomputing them.
            loadState.set(3);
            reportLoad(statusCode, sourceType, costTime);
        }
    }


    /**
     * params must not be null because its entries are iterated without a check; loadConfig still
     * runs when adInfo is null, and only after that does the method return.
     */
    public static void reportEvent(AdInfo3 adInfo, Map<String, Object> extra, String eventName, HashMap<String, Object> headers,
                                   final String groupKey, HashMap<String, Object> params) {
        if (loadState.get() != 2) {
            startTime = System.currentTimeMillis();
            loadConfig();
        }
        if (adInfo == null) {
            return;
        }

        JSONObject jsonObject = adInfo.toJson();
        try {
            // Entries from params overwrite keys of the same name in the ad JSON; because the loop
            // sits inside the try, a JSONException stops the copy at the failing entry.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }

        // The handlers below add one item per result, holding the entry's URL and a flag that is
        // false on success and true on error; the same array object is put into eventJson after
        // send() returns.
        final JSONArray jsonArray = new JSONArray();
        new TemplateRequest(eventName)
                .setParams(jsonObject)
                .setHeaders(headers)
                .setListener(new EntryListener() {
                    @Override
                    public void onEntry(ConfigEntry entry) {
                        entry.setFactory(new EntryFactory() {
                            @Override
                            public EntryHandler create() {
                                return new EntryHandler() {
                                    @Override
                                    public void onSuccess(ConfigEntry entry, Map<String, Object> resultMap) {
                                        try {
                                            String key = entry.getRequestInfo().getUrl();
                                            JSONObject item = new JSONObject();
                                            item.put(NativeDecoder.decodeString(new byte[]{}, 47), key);
                                            item.put(NativeDecoder.decodeString(new byte[]{}, 108), false);
                                            jsonArray.put(item);
                                        } catch (JSONException e) {
                                            Logger2.logError(e);
                                        }
                                    }

                                    @Override
                                    public void onError(ConfigEntry entry, Map<String, Object> error) {
                                        try {
                                            String key = entry.getRequestInfo().getUrl();
                                            JSONObject item = new JSONObject();
                                            item.put(StringDecryptor.decryptString(new byte[]{}, 34), key);
                                            item.put(NativeDecoder.decodeString(new byte[]{}, 34), true);
                                            jsonArray.put(item);
                                        } catch (JSONException e) {
                                            Logger2.logError(e);
                                        }
                                    }
                                };
                            }
                        });
                    }
                })
                .build().send();


        JSONObject eventJson = new JSONObject();
        // One identifier goes both into the caller's extra map, which is modified in place, and
        // into the event JSON, so the two can be matched.
        final UUID reportId = UUID.randomUUID();
        if (extra != null) {
            extra.put(StringDecryptor.decryptString(new byte[]{}, 8), reportId);
        }
        try {
            eventJson.put(NativeDecoder.decodeString(new byte[]{}, 239), reportId);
            // The event name itself is the key under which the result array is stored.
            eventJson.put(eventName, jsonArray);
            eventJson.put(StringDecryptor.decryptString(new byte[]{}, 0), AdUtils2.getAdType(adInfo));

            // A JSONException while building the event drops it without logging.
            AdEventReporter2.sendJsonEvent(adInfo, groupKey, NativeDecoder.decodeString(new byte[]{}, 74), eventJson);
        } catch (JSONException e) {
        }
    }


    /**
     * Returns true only when the map holds a Boolean true under one fixed key; a null map, a
     * missing key or a value of any other type gives false.
     */
    public static boolean isEnabled(Map<String, Object> map) {
        if (map != null) {
            Object value = map.get(StringDecryptor.decryptString(new byte[]{}, 106));
            if (value instanceof Boolean) {
                return (boolean) value;
            }
        }
        return false;
    }


    /**
     * The body is built inside build(), so status, source and cost come from the parameters, but
     * the cache tag and key are read through getters at the moment build runs; each report gets a
     * fresh random UUID.
     */
    private static void reportLoad(final int statusCode, final int sourceType, final long costTime) {
        ReportManager.getInstance().send(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (statusCode != -1) {
                        jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 156), statusCode);
                    }
                    jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 149), getCacheTag());
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 112), getCacheKey());
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 135), sourceType);
                    jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 247), costTime);
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 3), UUID.randomUUID());
                } catch (Throwable th) {

                }
                // The whole JSON object is passed as a single string through setAppName.
                return ReportBuilder.create().setType(NativeDecoder.decodeString(new byte[]{}, 38)).setAppName(jsonObject.toString());
            }
        }, StringDecryptor.decryptString(new byte[]{}, 205), false);
    }

    public static void reportLoadResult(int statusCode, int sourceType, long costTime) {
        reportLoad(statusCode, sourceType, costTime);
    }

    /**
     * Returns null when the key is empty (the first check is covered by the second) or when
     * nothing is stored; on a hit it sets sourceType and both cache fields before parsing, so they
     * stay changed even if the stored text is not valid JSON.
     */
    public static JSONObject readCache(String cacheKey, String cacheTag) {
        if (TextUtils.isEmpty(cacheTag) && TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        try {
            String responseString = prefs.getString(cacheKey, "");
            if (TextUtils.isEmpty(responseString)) {
                return null;
            }

            String decode = Base64Utils.decode(responseString);
            sourceType = 2;
            SettingsManager.cacheKey = cacheKey;
            SettingsManager.cacheTag = cacheTag;
            return new JSONObject(decode);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Parses a built-in string each time it is called and returns null if that string is not valid
     * JSON.
     */
    public static JSONObject loadDefaultSettings() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(StringDecryptor.decryptString(new byte[]{}, 151));
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * A null or empty object falls back to the defaults; only a non-empty nested object under a
     * fixed key updates TemplateModel and sets state 2. For example, passing {} loads the
     * defaults, and if they lack that nested object the state becomes 3.
     */
    private static void applySettingsFromJson(JSONObject settings) {
        if (settings == null || settings.length() <= 0) {
            settings = SettingsManager.loadDefaultSettings();
        }

        if (settings != null && settings.length() > 0) {
            JSONObject jsonObject = settings.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 201));
            if (jsonObject != null && jsonObject.length() > 0) {
                TemplateModel.INSTANCE.updateSettings(jsonObject);
                loadState.set(2);
            } else {
                loadState.set(3);
            }


        } else {
            loadState.set(3);
        }
    }

    /**
     * Public alias used by the network callback.
     */
    public static void applySettings(JSONObject settings) {
        applySettingsFromJson(settings);
    }

    public static int getStatusCode() {
        return statusCode;
    }

    /**
     * Each setter stores the value and returns it, so a caller can assign and read in one
     * expression.
     */
    public static int setSourceType(int sourceType) {
        SettingsManager.sourceType = sourceType;
        return SettingsManager.sourceType;
    }

    public static int getSourceType() {
        return sourceType;
    }

    public static String setCacheKey(String cacheKey) {
        SettingsManager.cacheKey = cacheKey;
        return SettingsManager.cacheKey;
    }

    public static String setCacheTag(String cacheTag) {
        SettingsManager.cacheTag = cacheTag;
        return SettingsManager.cacheTag;
    }

    public static long setCostTime(long costTime) {
        SettingsManager.costTime = costTime;
        return SettingsManager.costTime;
    }

    public static long getCostTime() {
        return costTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    public static String getCacheTag() {
        return cacheTag;
    }

    /**
     * Exposed so the network callback can write the downloaded settings into the same preferences
     * file that readCache uses.
     */
    public static SharedPreferences getPrefs() {
        return prefs;
    }
}
