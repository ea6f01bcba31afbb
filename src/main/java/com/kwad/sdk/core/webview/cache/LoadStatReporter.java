/*
 * Collects per-page load timings in JSON objects and sends hybrid-package and webview load events
 * through CommercialReporter. jsonCache maps a key to an object that the record and put methods
 * fill with names mapped to System.currentTimeMillis() stamps. reportWebViewLoad later reads the
 * start stamp, derives the interval, sends the whole object as text and removes the entry. On one
 * specific event, mergeEventData merges extra data, reports success or error and drops the entry
 * in its finally block. The map and firstLoad are static, so they are shared by every page in the
 * process.
 */
package com.kwad.sdk.core.webview.cache;

import app.common.text.StringDecryptor;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.offline.H5PreloadManager;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


import org.json.JSONObject;

public final class LoadStatReporter {

    /**
     * An entry lives from the first record or put call for its key until reportWebViewLoad or
     * mergeEventData removes it; a key that is never reported keeps its object in the map.
     */
    public static final Map<String, JSONObject> jsonCache = new HashMap<>();
    /**
     * Only the first recordLoadTimes call after class load stores 1; every later call stores 2,
     * whatever the key.
     */
    public static boolean firstLoad = true;

    /**
     * Interval is time since info's create time; PackageDownloader sets that time just before
     * calling this with state 1, so it is near zero at download start.
     */
    public static void reportHybridLoad(final ApkInfo info, int state) {

        long interval = System.currentTimeMillis() - info.getCreateTime();

        CommercialReporter.report(NativeDecoder.decodeString(new byte[]{}, 175), new HybridLoadMsg()
                .setSceneId(info.packageName)
                .setH5Version(info.version)
                .setLoadType(info.loadType)
                .setState(state)
                .setPackageUrl(info.packageUrl)
                .setInterval(String.valueOf(interval)));
    }

    /**
     * Name is a decoded prefix plus value, so each distinct value gets its own stamp and a
     * repeated value overwrites the earlier one.
     */
    public static void putJsonValue(String key, String value) {
        JSONObject jsonObject = getOrCreateJson(key);
        JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 148) + value, System.currentTimeMillis());
    }


    /**
     * Uses the page key, so the timings collected for it are attached to the report and then
     * removed.
     */
    private static void reportLoadSuccess(String url, String key) {
        reportWebViewLoad(url, key, 1, "");
    }

    /**
     * Looks up the empty key, so unless something was stored under "" the lookup misses and the
     * interval sent is -3.
     */
    public static void reportLoadError(String url, String message) {
        reportWebViewLoad(url, "", 2, message);
    }

    public static void recordResourceUrl(String key, String type, String url) {
        // Cuts the URL to the text after the last occurrence of a second marker; if that marker is
        // absent, lastIndexOf gives -1 and the +1 keeps the whole URL.
        if (url.contains(NativeDecoder.decodeString(new byte[]{}, 170))) {
            url = url.substring(url.lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 3)) + 1);
        }
        JSONObject jsonObject = getOrCreateJson(key);
        // The name combines a decoded prefix, the type, a decoded separator and the shortened URL.
        JsonUtils.putValue(jsonObject, NativeDecoder.decodeString(new byte[]{}, 83) + type + NativeDecoder.decodeString(new byte[]{}, 18) + url, System.currentTimeMillis());
    }

    /**
     * Same shortening and stamping as recordResourceUrl, with separate decoded markers for file
     * paths.
     */
    public static void recordResourceFile(String key, String type, String path) {
        if (path.contains(NativeDecoder.decodeString(new byte[]{}, 246))) {
            path = path.substring(path.lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 93)) + 1);
        }
        JSONObject jsonObject = getOrCreateJson(key);
        JsonUtils.putValue(jsonObject, StringDecryptor.decrypt(new byte[]{}, 234) + type + NativeDecoder.decodeString(new byte[]{}, 79) + path, System.currentTimeMillis());
    }

    /**
     * A first call for a new key stores an empty object, which registers the key in jsonCache.
     */
    private static JSONObject getOrCreateJson(String key) {
        JSONObject json = jsonCache.get(key);
        if (json == null) {
            json = new JSONObject();
            jsonCache.put(key, json);
        }
        return json;
    }

    private static void removeJson(String key) {
        jsonCache.remove(key);
    }

    public static void recordLoadTimes(String key) {

        JSONObject json = getOrCreateJson(key);
        long loadPageTime = H5PreloadManager.getInstance().getInitTime();
        long interval = -1;
        // No init time (zero or negative) gives -1; otherwise elapsed ms, so init 1000 and now
        // 1500 give 500.
        if (loadPageTime <= 0) {
            interval = -1;
        } else {
            interval = System.currentTimeMillis() - loadPageTime;
        }
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 203), System.currentTimeMillis());
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 22), interval);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 72), firstLoad ? 1 : 2);
        firstLoad = false;

    }

    /**
     * Interval is measured from info's create time, as in reportHybridLoad, and is sent with
     * failState and failReason.
     */
    public static void reportHybridFailure(final ApkInfo info, int state, int failState, String failReason) {

        long interval = System.currentTimeMillis() - info.getCreateTime();

        CommercialReporter.report(NativeDecoder.decodeString(new byte[]{}, 35), new HybridLoadMsg()
                .setSceneId(info.packageName)
                .setH5Version(info.version)
                .setLoadType(info.loadType)
                .setState(0)
                .setPackageUrl(info.packageUrl)
                .setFailState(failState)
                .setInterval(String.valueOf(interval))
                .setFailReason(failReason)
        );
    }

    public static void reportHybridResult(String loadUrl, String h5Id, int state, String failedReason, long loadSuccessTime) {
        String eventType = NativeDecoder.decodeString(new byte[]{}, 220);
        // State 2 selects a second decoded event type; any other state keeps the default.
        if (state == 2) {
            eventType = StringDecryptor.decrypt(new byte[]{}, 94);
        }

        long intervalTime = loadSuccessTime;
        // Durations over 60 000 ms or below zero are sent as -1: 75 000 becomes -1, while 3 000 is
        // sent unchanged.
        if (loadSuccessTime > 60 * 1000 || loadSuccessTime < 0) {
            intervalTime = -1;
        }
        CommercialReporter.reportEvent(eventType, new HybridLoadMsg().setSceneId(h5Id)
                .setUrl(loadUrl)
                .setState(state)
                .setInterval(String.valueOf(intervalTime))
                .setFailReason(failedReason));
    }

    /**
     * Always stamps eventType for h5Id; only one specific decoded event type with non-empty
     * eventValue parses the payload and finishes the page report.
     */
    public static void mergeEventData(String loadUrl, String h5Id, String eventType, String eventValue) {
        JSONObject json = getOrCreateJson(h5Id);
        JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 167) + eventType, System.currentTimeMillis());
        if (eventType.equals(NativeDecoder.decodeString(new byte[]{}, 135)) && !TextUtils.isEmpty(eventValue)) {
            try {
                JSONObject jsonData = new JSONObject(eventValue);
                // optInt gives 0 when the field is missing, which goes to the error branch since
                // only 1 counts as success.
                int resultCode = jsonData.optInt(NativeDecoder.decodeString(new byte[]{}, 143));
                String failMsg = jsonData.optString(StringDecryptor.decrypt(new byte[]{}, 86), "");
                String extraData = jsonData.optString(StringDecryptor.decrypt(new byte[]{}, 247), "");
                if (!TextUtils.isEmpty(extraData)) {
                    JSONObject extraJson = new JSONObject(extraData);
                    Iterator<String> eventDataKeys = extraJson.keys();
                    while (eventDataKeys.hasNext()) {
                        String keyItem = eventDataKeys.next();
                        Object inValueItem = extraJson.opt(keyItem);
                        // Each extra key overwrites any stamp with the same name and travels in
                        // the cost-time text of the success report.
                        json.put(keyItem, inValueItem);
                    }
                }
                // With an empty loadUrl nothing is reported, yet the finally block still discards
                // the collected data.
                if (!TextUtils.isEmpty(loadUrl)) {
                    if (resultCode == 1) {
                        reportLoadSuccess(loadUrl, h5Id);
                    } else {
                        reportLoadError(loadUrl, failMsg);
                    }
                }
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            } finally {
                // Runs even when parsing throws, so a malformed payload also clears the entry;
                // after a success report the entry is already gone and this does nothing.
                removeJson(h5Id);
            }
        }
    }

    /**
     * Interval sent is -3 when key has no entry, -2 when the start stamp is not positive (optLong
     * gives 0 when missing), -1 when elapsed time exceeds 100 000 ms or is negative, else the
     * elapsed ms: start 10 000 and now 12 500 give 2 500.
     */
    private static void reportWebViewLoad(String url, String key, int state, String msg) {

        long startTime;
        long loadStartTime = -3;
        long loadEndTime;
        JSONObject json = jsonCache.get(key);
        if (json == null) {
            loadEndTime = -3;
        } else {
            startTime = json.optLong(StringDecryptor.decrypt(new byte[]{}, 244));
            if (startTime <= 0) {
                loadEndTime = -2;
            } else {
                loadStartTime = System.currentTimeMillis();
                loadEndTime = loadStartTime - startTime;
                if (loadEndTime > 100 * 1000 || loadEndTime < 0) {
                    loadEndTime = -1;
                }
            }
        }

        String eventType = StringDecryptor.decrypt(new byte[]{}, 5);
        if (state == 2) {
            eventType = NativeDecoder.decodeString(new byte[]{}, 168);
        }
        String jsonStr = "";
        if (json != null) {
            // All collected stamps and merged fields go out as the cost-time text; with no entry
            // an empty string is sent.
            jsonStr = json.toString();
        }
        CommercialReporter.report(eventType, new WebViewLoadMsg()
                .setUrl(url)
                .setState(state)
                .setCostTime(jsonStr)
                .setInterval(String.valueOf(loadEndTime))
                .setFailReason(msg)
        );
        // The next load for the same key starts from a fresh object with no stale start stamp.
        removeJson(key);
    }

    public static final class LoadError {
        public String msg;
    }
}
