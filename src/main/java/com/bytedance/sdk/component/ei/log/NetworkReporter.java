/*
 * Collects request telemetry for cached log items: it times items as they are created, enqueued
 * and answered, and adds those timings to the shared counters on TaskDispatcher.DEFAULT_TASK. It
 * also keeps small, synchronized, in-memory histories of recent keys, URLs, entries and errors.
 * When tracing is on, those histories are serialized and written back into each item's JSON data,
 * so later uploads carry recent context. Many static helpers classify an item by its type and mode
 * pair, or pull nested JSON fields out of it. Other helpers build log lines for Logger2 and a
 * status snapshot that getStatus returns.
 */
package com.bytedance.sdk.component.ei.log;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.cache.chain.Callback2;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.dispatch.ErrorInfo;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkReporter {

    /**
     * The four LinkedList histories below are each capped at 10 entries by their record methods,
     * which drop the oldest first. Every access to them goes through a synchronized static method,
     * so the class lock guards them.
     */
    private static final LinkedList<String> recentEntries = new LinkedList<>();
    private static final LinkedList<String> recentKeys = new LinkedList<>();
    private static final LinkedList<String> recentUrls = new LinkedList<>();
    private static final LinkedList<String> recentErrors = new LinkedList<>();
    /**
     * Per-connection counters kept by incrementCount. Entries are never removed, so each distinct
     * non-empty id stays for the life of the process.
     */
    private static final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * Holds the last JSON snapshot built by saveStatus, or its fallback string when building
     * failed. getStatus returns it as is.
     */
    private static String lastStatus = NativeDecoder.decodeString(new byte[]{}, 63);
    /**
     * Running totals updated only by saveStatus and written into each snapshot. They are not reset
     * anywhere in this class.
     */
    private static int totalCount = 0;
    private static int successCount = 0;
    /**
     * Batch sequence for stampRequests. Each call takes one value, and every item in that batch
     * shares it.
     */
    private static AtomicLong sequence = new AtomicLong();

    /**
     * Appends the URL to the capped history and returns every kept URL joined, with a separator
     * after each one, including the last. For example, the eleventh call removes the first URL, so
     * the result still holds ten entries. The result goes to attachRecentInfo.
     */
    private static synchronized String recordUrl(String url) {
        if (recentUrls.size() >= 10) {
            recentUrls.removeFirst();
            recentUrls.add(url);
        } else {
            recentUrls.add(url);
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : recentUrls) {
            sb.append(entry).append(NativeDecoder.decodeString(new byte[]{}, 160));
        }
        return sb.toString();
    }

    /**
     * Runs only when the codec's stats flag is on. It records the time since the item was created
     * into the dispatcher and stamps the load time. After that, for type-0 items with tracing on,
     * it stores the recordKey history inside a nested JSON string in the item data. Any exception
     * is swallowed, such as a null item or malformed nested JSON, so the load path is never
     * interrupted.
     */
    public static void reportLoadResult(CacheItem item, RequestConfig config) {
        if (config == null || config.getCodec() == null || !config.getCodec().isStatsEnabled()) {
            return;
        }
        try {
            long elapsed = System.currentTimeMillis() - item.getCreateTime();
            TaskDispatcher.DEFAULT_TASK.record(elapsed);
            item.setLoadTime(System.currentTimeMillis());
            if (item.getType() == 0 && config.getCodec() != null && config.getCodec().isTraceEnabled()) {
                String url = getPayload(item, config);
                // isEnabled returns false for every input, so this branch always runs once the
                // outer checks pass.
                if (!isEnabled(url)) {
                    JSONObject uvData = item.getData();
                    String flag = item.getData().optString(NativeDecoder.decodeString(new byte[]{}, 143));
                    // If a nested JSON string already exists, it is parsed and the key history is
                    // added only when the checked field is empty. That keeps an earlier value from
                    // being overwritten. The object is then re-serialized back into the data.
                    if (!TextUtils.isEmpty(flag)) {
                        JSONObject flagObj = new JSONObject(flag);
                        if (TextUtils.isEmpty(flagObj.optString(StringDecryptor.decryptString(new byte[]{}, 189)))) {
                            flagObj.put(StringDecryptor.decryptString(new byte[]{}, 67), recordKey(url));
                        }
                        uvData.put(StringDecryptor.decryptString(new byte[]{}, 189), flagObj.toString());
                        return;
                    }
                    // No nested string exists yet, so a fresh object that holds only the key
                    // history is created.
                    JSONObject flagObj = new JSONObject();
                    flagObj.put(StringDecryptor.decryptString(new byte[]{}, 136), recordKey(url));
                    uvData.put(NativeDecoder.decodeString(new byte[]{}, 204), flagObj.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "" when logging is off. It returns null when both the payload and the error code are
     * empty. Otherwise it returns one prefix plus the payload, or another prefix plus the error
     * code, and the payload wins when both exist.
     */
    public static String describeRequest(CacheItem item, RequestConfig config) {
        if (config == null || config.getCodec() == null || !config.getCodec().isLogEnabled()) {
            return "";
        }
        String url = getPayload(item, config);
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(getErrorCode(item, config))) {
                return null;
            }
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 48)).append(getErrorCode(item, config)).toString();
        }
        return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 191)).append(url).toString();
    }

    /**
     * Same capped ring as recordUrl, but for the keys written by reportLoadResult. It returns the
     * joined history with a trailing separator.
     */
    private static synchronized String recordKey(String data) {
        if (recentKeys.size() >= 10) {
            recentKeys.removeFirst();
            recentKeys.add(data);
        } else {
            recentKeys.add(data);
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : recentKeys) {
            sb.append(entry).append(StringDecryptor.decryptString(new byte[]{}, 218));
        }
        return sb.toString();
    }

    /**
     * Public variant of the capped ring for arbitrary entries. The returned string holds at most
     * the 10 newest entries, in insertion order.
     */
    public static synchronized String recordEntry(String entry) {
        if (recentEntries.size() >= 10) {
            recentEntries.removeFirst();
            recentEntries.add(entry);
        } else {
            recentEntries.add(entry);
        }
        StringBuilder sb = new StringBuilder();
        for (String e : recentEntries) {
            sb.append(e).append(NativeDecoder.decodeString(new byte[]{}, 42));
        }
        return sb.toString();
    }

    /**
     * Adds both the URL history and the current error history to a type-0 item's nested JSON when
     * tracing is on. It is called for each non-null item by recordLatencies. A null config or item
     * throws inside the try, and the exception is logged rather than propagated.
     */
    public static void attachRecentInfo(CacheItem item, RequestConfig config) {
        try {
            if (item.getType() == 0 && config.getCodec() != null && config.getCodec().isTraceEnabled()) {
                JSONObject uvData = item.getData();
                String url = getPayload(item, config);
                if (!isEnabled(url)) {
                    String flag = uvData.optString(StringDecryptor.decryptString(new byte[]{}, 0));
                    // When a nested string is already present, history is written only if the
                    // checked field is empty. This avoids adding a new URL to the ring again for
                    // an item that was already annotated.
                    if (!TextUtils.isEmpty(flag)) {
                        JSONObject flagObj = new JSONObject(flag);
                        if (TextUtils.isEmpty(flagObj.optString(StringDecryptor.decryptString(new byte[]{}, 148)))) {
                            flagObj.put(StringDecryptor.decryptString(new byte[]{}, 198), recordUrl(url));
                            // The errors come from logEntry calls made earlier through logEntries.
                            // With no earlier calls, this is the empty string.
                            String errors = getRecentErrors();
                            flagObj.put(StringDecryptor.decryptString(new byte[]{}, 154), errors);
                        }
                        uvData.put(StringDecryptor.decryptString(new byte[]{}, 65), flagObj.toString());
                        return;
                    }
                    JSONObject flagObj = new JSONObject();
                    flagObj.put(StringDecryptor.decryptString(new byte[]{}, 101), recordUrl(url));
                    flagObj.put(StringDecryptor.decryptString(new byte[]{}, 63), getRecentErrors());
                    uvData.put(NativeDecoder.decodeString(new byte[]{}, 113), flagObj.toString());
                }
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * True only for a non-null type-0 item under a config whose type matches isRealtime.
     */
    public static boolean isSimpleRequest(CacheItem item, RequestConfig config) {
        if (item == null) {
            return false;
        }
        return item.getType() == 0 && isRealtime(config);
    }

    /**
     * Counts calls per connection id. An empty or null id returns 0 and records nothing. For
     * example, three calls with the same id return 1, 2 and then 3.
     */
    public static synchronized int incrementCount(String connectionId) {
        if (TextUtils.isEmpty(connectionId)) {
            return 0;
        }
        Integer count = requestCounts.get(connectionId);
        if (count == null) {
            requestCounts.put(connectionId, 1);
            return 1;
        }
        int newCount = count + 1;
        requestCounts.put(connectionId, newCount);
        return newCount;
    }

    /**
     * Adds to the capped error ring. It is fed only by logEntry and read back through
     * getRecentErrors.
     */
    private static synchronized void recordError(String error) {
        if (recentErrors.size() >= 10) {
            recentErrors.removeFirst();
            recentErrors.add(error);
        } else {
            recentErrors.add(error);
        }
    }

    /**
     * Parses a JSON string nested in the item data and returns one of its fields. It returns null
     * for a null item or data, for offline or cached configs, for an empty nested string, or when
     * the nested string fails to parse.
     */
    public static String getResponseMessage(CacheItem item, RequestConfig config) {
        if (item == null || item.getData() == null) {
            return null;
        }
        if (isOffline(config) || isFromCache(config)) {
            return null;
        }
        String responseStr = item.getData().optString(NativeDecoder.decodeString(new byte[]{}, 105));
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                return new JSONObject(responseStr).optString(StringDecryptor.decryptString(new byte[]{}, 2));
            } catch (JSONException e) {
                LogUtils.error(e);
            }
        }
        return null;
    }

    /**
     * True when the config type equals a fixed string. It feeds isAnyType together with
     * isRealtime.
     */
    public static boolean isNativeType(RequestConfig config) {
        return config != null && TextUtils.equals(config.getType(), StringDecryptor.decryptString(new byte[]{}, 34));
    }

    /**
     * The nested field is read with optString, so a missing field gives "". new JSONObject("")
     * then throws, and the catch turns that into 0. Because of this, 0 means either no code or
     * unreadable data, and logResult treats both the same way.
     */
    public static synchronized int getStatusCode(CacheItem item, RequestConfig config) {
        if (item == null || item.getData() == null) {
            return 0;
        }
        try {
            String responseStr = item.getData().optString(NativeDecoder.decodeString(new byte[]{}, 181));
            JSONObject response = new JSONObject(responseStr);
            return response.optInt(StringDecryptor.decryptString(new byte[]{}, 38));
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return 0;
    }

    /**
     * True only for type 0 with mode 2.
     */
    public static boolean isPendingState(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 0 && item.getMode() == 2;
    }

    /**
     * Returns -1 for a null item or data, for any type other than 1, or for a parse failure. A
     * type-1 item whose nested object lacks the field gives 0 through optInt, which keeps it
     * distinct from -1.
     */
    public static int getRetryCount(CacheItem item, RequestConfig config) {
        if (item == null || item.getData() == null) {
            return -1;
        }
        if (item.getType() == 1) {
            String responseStr = item.getData().optString(NativeDecoder.decodeString(new byte[]{}, 224));
            try {
                JSONObject response = new JSONObject(responseStr);
                return response.optInt(StringDecryptor.decryptString(new byte[]{}, 17));
            } catch (JSONException e) {
                LogUtils.error(e);
            }
        }
        return -1;
    }

    /**
     * Joins the error ring with a separator after each entry. It holds the class lock while
     * iterating, because recordError changes the same list.
     */
    private static synchronized String getRecentErrors() {
        StringBuilder sb = new StringBuilder();
        for (String error : recentErrors) {
            sb.append(error).append(StringDecryptor.decryptString(new byte[]{}, 180));
        }
        return sb.toString();
    }

    /**
     * Returns null for a null item or data and for offline or cached configs. Source 3 reads a
     * different data key than all other sources. optString gives "" when the key is absent, so
     * callers check with TextUtils.isEmpty rather than for null.
     */
    public static String getPayload(CacheItem item, RequestConfig config) {
        if (item == null || item.getData() == null) {
            return null;
        }
        if (isOffline(config) || isFromCache(config)) {
            return null;
        }
        if (item.getSource() == 3) {
            return item.getData().optString(StringDecryptor.decryptString(new byte[]{}, 160));
        }
        return item.getData().optString(NativeDecoder.decodeString(new byte[]{}, 127));
    }

    /**
     * Acts only on a list of exactly one item with mode 1 and type 0, and returns 0 in every other
     * case. It reads the nested response from a JSONObject field when one is present, and
     * otherwise from a string field.
     */
    public static int extractRetryCount(List<CacheItem> cacheItem, RequestConfig config) {
        if (cacheItem == null || cacheItem.size() != 1) {
            return 0;
        }
        try {
            CacheItem firstItem = cacheItem.get(0);
            if (firstItem != null) {
                if (firstItem.getMode() == 1) {
                    JSONObject payload = firstItem.getData();
                    if (payload == null) {
                        return 0;
                    }
                    if (firstItem.getType() != 0) {
                        return 0;
                    }
                    JSONObject response = payload.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 94));
                    // When the nested field is missing, optString yields "", and new JSONObject
                    // then throws. The outer catch logs it and the method returns 0.
                    String responseStr = (response == null) ? payload.optString(NativeDecoder.decodeString(new byte[]{}, 47)) : response.optString(StringDecryptor.decryptString(new byte[]{}, 179));
                    JSONObject responseObj = new JSONObject(responseStr);
                    int retry = responseObj.optInt(NativeDecoder.decodeString(new byte[]{}, 81), 0);
                    // A non-zero value makes the method strip a field from the parsed object and
                    // write it back to the same place it came from. It then returns the value, so
                    // the caller receives the count while the stored payload is changed.
                    if (retry != 0) {
                        responseObj.remove(NativeDecoder.decodeString(new byte[]{}, 83));
                        if (response == null) {
                            payload.put(NativeDecoder.decodeString(new byte[]{}, 25), responseObj.toString());
                        } else {
                            response.put(NativeDecoder.decodeString(new byte[]{}, 125), responseObj.toString());
                            payload.put(StringDecryptor.decryptString(new byte[]{}, 138), response);
                        }
                        return retry;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.error(e);
        }
        return 0;
    }

    /**
     * Returns null under the same null, offline and cache guards as getPayload. Otherwise it
     * returns a string field of the data, or "" when the field is absent.
     */
    public static String getErrorCode(CacheItem item, RequestConfig config) {
        if (item == null || item.getData() == null) {
            return null;
        }
        if (isOffline(config) || isFromCache(config)) {
            return null;
        }
        return item.getData().optString(StringDecryptor.decryptString(new byte[]{}, 192));
    }

    /**
     * True only for type 2 with mode 3.
     */
    public static boolean isFailedState(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 2 && item.getMode() == 3;
    }

    /**
     * Both this method and isOffline compare the config type with the string that decryptString
     * returns for key 63. Either returns false for a null config.
     */
    public static boolean isFromCache(RequestConfig config) {
        return config != null && TextUtils.equals(config.getType(), StringDecryptor.decryptString(new byte[]{}, 63));
    }

    public static boolean isOffline(RequestConfig config) {
        return config != null && TextUtils.equals(config.getType(), StringDecryptor.decryptString(new byte[]{}, 63));
    }

    /**
     * True when the config matches isRealtime or isNativeType.
     */
    public static boolean isAnyType(RequestConfig config) {
        return isRealtime(config) || isNativeType(config);
    }

    /**
     * Only the first element decides the result. It is true when that element is non-null and type
     * 0 under a realtime config, and the rest of the list is ignored.
     */
    public static boolean hasSuccessful(List<CacheItem> cacheItems, RequestConfig config) {
        if (cacheItems == null || cacheItems.size() == 0) {
            return false;
        }
        CacheItem firstItem = cacheItems.get(0);
        if (firstItem == null) {
            return false;
        }
        if (firstItem.getType() == 0 && isRealtime(config)) {
            return true;
        }
        return false;
    }

    /**
     * True only for type 1 with mode 3.
     */
    public static boolean isPendingRetry(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 1 && item.getMode() == 3;
    }

    /**
     * True only for type 3 with mode 2.
     */
    public static boolean isFinished(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 3 && item.getMode() == 2;
    }

    /**
     * True only for type 0 with mode 1.
     */
    public static boolean isSuccess(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 0 && item.getMode() == 1;
    }

    /**
     * Maps the codes 71 to 74, 76 and 77 to fixed labels. Every other value, including 75, falls
     * to the default label. logResult passes its connectionId through this method.
     */
    public static String typeName(int errorType) {
        switch (errorType) {
            case 71:
                return StringDecryptor.decryptString(new byte[]{}, 107);
            case 72:
                return StringDecryptor.decryptString(new byte[]{}, 182);
            case 73:
                return StringDecryptor.decryptString(new byte[]{}, 213);
            case 74:
                return StringDecryptor.decryptString(new byte[]{}, 71);
            case 76:
                return NativeDecoder.decodeString(new byte[]{}, 0);
            case 77:
                return NativeDecoder.decodeString(new byte[]{}, 53);
            default:
                return StringDecryptor.decryptString(new byte[]{}, 132);
        }
    }

    /**
     * Works like getResponseMessage but takes raw JSON and returns "" instead of null for every
     * failure case. Callers can append the result without a null check.
     */
    public static String getNestedPayload(JSONObject item, RequestConfig config) {
        if (item == null) {
            return "";
        }
        if (isOffline(config) || isFromCache(config)) {
            return "";
        }
        String responseStr = item.optString(NativeDecoder.decodeString(new byte[]{}, 2));
        if (TextUtils.isEmpty(responseStr)) {
            return "";
        }
        try {
            return new JSONObject(responseStr).optString(StringDecryptor.decryptString(new byte[]{}, 109));
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        return "";
    }

    /**
     * Runs only when the codec's stats flag is on. For each item with a non-zero enqueue time, it
     * adds the time since enqueue to the dispatcher's wait totals and stamps the dispatch time. It
     * then attaches the recent history. Items with an enqueue time of 0 skip the timing, but they
     * still get the history.
     */
    public static void recordLatencies(List<CacheItem> cacheItems, RequestConfig config) {
        try {
            if (config.getCodec().isStatsEnabled()) {
                for (CacheItem itr : cacheItems) {
                    if (itr != null && itr.getEnqueueTime() != 0) {
                        long elapsed = System.currentTimeMillis() - itr.getEnqueueTime();
                        TaskDispatcher.DEFAULT_TASK.getWaitCount().incrementAndGet();
                        TaskDispatcher.DEFAULT_TASK.getTotalWait().getAndAdd(elapsed);
                        itr.setDispatchTime(System.currentTimeMillis());
                    }
                    if (itr != null) {
                        attachRecentInfo(itr, config);
                    }
                }
                // Adds the batch size once per call, after the loop, including items that were
                // null.
                TaskDispatcher.DEFAULT_TASK.getSizeBytes().getAndAdd(cacheItems.size());
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * True when the config type equals a fixed string. It is used by isSimpleRequest,
     * hasSuccessful and isAnyType.
     */
    public static boolean isRealtime(RequestConfig config) {
        return config != null && TextUtils.equals(config.getType(), StringDecryptor.decryptString(new byte[]{}, 117));
    }

    /**
     * Returns at once for a null config. The field read further down happens only when logging is
     * on and isAnyType holds.
     */
    public static void logRequest(JSONObject responseData, CachedResponse params, RequestConfig config, int connectionId) {
        if (config == null) {
            return;
        }
        CacheCodec codec = config.getCodec();
        if (codec != null && codec.isLogEnabled() && isAnyType(config)) {
            responseData.optString(StringDecryptor.decryptString(new byte[]{}, 119));
        }
    }

    /**
     * Builds one log line for the batch. Type-0 items add their payload, duration and status code,
     * while type-1 items add their retry count and error code. Other types add nothing. The
     * presence of any type-0 item chooses which of the two warning formats is used. Both formats
     * end with the typeName label, the uri and the item count.
     */
    public static void logResult(List<CacheItem> cacheItems, int connectionId, String uri, RequestConfig config) {
        if (config == null) {
            return;
        }
        CacheCodec codec = config.getCodec();
        if (codec == null || !codec.isLogEnabled() || cacheItems == null || isOffline(config) || isFromCache(config)) {
            return;
        }
        StringBuilder itemsStr = new StringBuilder();
        boolean hasSuccess = false;
        for (CacheItem itr : cacheItems) {
            if (itr.getType() == 0) {
                JSONObject uvData = itr.getData();
                String url = getPayload(itr, config);
                // Source-3 items take their URL from another data key and skip the duration and
                // status code. When the data is null, the value from getPayload, which is then
                // null, is kept.
                if (itr.getSource() == 3) {
                    if (uvData != null) {
                        url = uvData.optString(StringDecryptor.decryptString(new byte[]{}, 111));
                    }
                    itemsStr.append(NativeDecoder.decodeString(new byte[]{}, 170)).append(url).append(NativeDecoder.decodeString(new byte[]{}, 96));
                } else {
                    long cost = getDuration(config, itr);
                    int code = getStatusCode(itr, config);
                    itemsStr.append(StringDecryptor.decryptString(new byte[]{}, 139)).append(cost).append(StringDecryptor.decryptString(new byte[]{}, 159)).append(url);
                    // A code of 0 comes from getStatusCode when the field was missing or
                    // unreadable. It gets its own suffix, and the number is not printed.
                    if (code == 0) {
                        itemsStr.append(NativeDecoder.decodeString(new byte[]{}, 16));
                    } else {
                        itemsStr.append(NativeDecoder.decodeString(new byte[]{}, 33)).append(code).append(NativeDecoder.decodeString(new byte[]{}, 32));
                    }
                }
                hasSuccess = true;
            } else if (itr.getType() == 1) {
                String errorCode = getErrorCode(itr, config);
                int retryCount = getRetryCount(itr, config);
                itemsStr.append(NativeDecoder.decodeString(new byte[]{}, 65)).append(retryCount).append(NativeDecoder.decodeString(new byte[]{}, 55)).append(errorCode).append(StringDecryptor.decryptString(new byte[]{}, 80));
            }
        }
        if (hasSuccess) {
            Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 105), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 170)).append(itemsStr).append(typeName(connectionId)).append(StringDecryptor.decryptString(new byte[]{}, 128)).append(uri).append(StringDecryptor.decryptString(new byte[]{}, 91)).append(cacheItems.size()).toString(), config);
        } else {
            Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 70), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 254)).append(itemsStr).append(typeName(connectionId)).append(StringDecryptor.decryptString(new byte[]{}, 196)).append(uri).append(NativeDecoder.decodeString(new byte[]{}, 73)).append(cacheItems.size()).toString(), config);
        }
    }

    /**
     * Adds "payload, separator, response message, separator, key" to the error ring for type-0
     * items when tracing is on. attachRecentInfo later copies that ring into item data. The
     * isEnabled check always returns false, so the early return is never taken.
     */
    private static void logEntry(CacheItem item, String key, CacheCodec config, RequestConfig requestConfig) {
        String url = getPayload(item, requestConfig);
        if (isEnabled(url)) {
            return;
        }
        String errors = getResponseMessage(item, requestConfig);
        if (item.getType() == 0 && config.isTraceEnabled()) {
            recordError(url + NativeDecoder.decodeString(new byte[]{}, 202) + errors + StringDecryptor.decryptString(new byte[]{}, 12) + key);
        }
    }

    /**
     * Reads a long from the nested JSON string in the item data. It returns 0 for a null item or
     * data. It also returns 0 when the nested string is empty or malformed, and then reports the
     * exception message through Logger2 with the given config.
     */
    public static long getDuration(RequestConfig config, CacheItem item) {
        if (item == null || item.getData() == null) {
            return 0;
        }
        try {
            String responseStr = item.getData().optString(StringDecryptor.decryptString(new byte[]{}, 158));
            JSONObject response = new JSONObject(responseStr);
            return response.optLong(NativeDecoder.decodeString(new byte[]{}, 196));
        } catch (Exception e) {
            Logger2.logError(e.getMessage(), config);
        }
        return 0;
    }

    /**
     * Updates the running totals first, so a snapshot always includes the current call. For
     * example, after calls with true, false and true, the snapshot holds successCount 2 and
     * totalCount 3. The fields are also written to lastStatus, and getStatus returns the result.
     */
    public static void saveStatus(boolean success, int statusCode, String loadType, String errorMsg, int retryCount, String configName) {
        totalCount++;
        if (success) {
            successCount++;
        }
        try {
            JSONObject stats = new JSONObject();
            stats.put(StringDecryptor.decryptString(new byte[]{}, 48), success);
            stats.put(StringDecryptor.decryptString(new byte[]{}, 192), successCount);
            stats.put(NativeDecoder.decodeString(new byte[]{}, 81), totalCount);
            stats.put(NativeDecoder.decodeString(new byte[]{}, 183), statusCode);
            stats.put(StringDecryptor.decryptString(new byte[]{}, 105), errorMsg);
            stats.put(NativeDecoder.decodeString(new byte[]{}, 190), retryCount);
            stats.put(StringDecryptor.decryptString(new byte[]{}, 143), configName);
            stats.put(StringDecryptor.decryptString(new byte[]{}, 208), loadType);
            // The controller is looked up by a fixed name, not by configName. A null codec writes
            // a placeholder value instead of the details description.
            CacheCodec controller = ComponentManager.getController(NativeDecoder.decodeString(new byte[]{}, 151)).getCodec();
            if (controller != null) {
                stats.put(StringDecryptor.decryptString(new byte[]{}, 168), controller.getDetails().describe());
            } else {
                stats.put(NativeDecoder.decodeString(new byte[]{}, 88), StringDecryptor.decryptString(new byte[]{}, 186));
            }
            lastStatus = stats.toString();
        } catch (Exception e) {
            lastStatus = StringDecryptor.decryptString(new byte[]{}, 180);
        }
    }

    public static boolean isEnabled(String status) {
        return false;
    }

    public static String getStatus() {
        return lastStatus;
    }

    /**
     * isOffline and isFromCache already return false for null, so the null check in between is
     * what stops a null config. The codec here comes from ComponentManager by the config type, not
     * from config.getCodec().
     */
    public static void reportStatus(CacheItem item, RequestConfig config, String tag) {
        if (isOffline(config) || config == null || isFromCache(config)) {
            return;
        }
        CacheCodec codec = ComponentManager.getController(config.getType()).getCodec();
        if (codec == null || !codec.isLogEnabled()) {
            return;
        }
        String errCode = getErrorCode(item, config);
        if (!TextUtils.isEmpty(errCode)) {
            getRetryCount(item, config);
        }
        String payload = getPayload(item, config);
        if (!TextUtils.isEmpty(payload)) {
            getDuration(config, item);
        }
    }

    /**
     * True only for type 1 with mode 2.
     */
    public static boolean isQueued(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getType() == 1 && item.getMode() == 2;
    }

    /**
     * Builds a summary of a batch and logs it as one warning. Type-1 items add their error code
     * and retry count. Type-0 items add their payload, plus the duration when it is non-zero. The
     * summary ends with the item count and the given type. A null list or item throws inside the
     * try, and the exception is sent to Logger2.logError.
     */
    public static void reportEntries(List<CacheItem> cacheItems, String type, RequestConfig config) {
        if (config == null) {
            return;
        }
        try {
            CacheCodec codec = config.getCodec();
            if (codec == null || !codec.isLogEnabled()) {
                return;
            }
            StringBuilder info = new StringBuilder();
            info.append(StringDecryptor.decryptString(new byte[]{}, 218));
            for (CacheItem item : cacheItems) {
                if (item.getType() == 1) {
                    info.append(getErrorCode(item, config));
                    info.append(NativeDecoder.decodeString(new byte[]{}, 58));
                    info.append(getRetryCount(item, config));
                    info.append(NativeDecoder.decodeString(new byte[]{}, 143));
                } else if (item.getType() == 0) {
                    // Source-3 items read a separate data key. When their data is null, a separate
                    // warning is logged and nothing is appended for that item.
                    if (item.getSource() == 3) {
                        if (item.getData() != null) {
                            info.append(item.getData().optString(StringDecryptor.decryptString(new byte[]{}, 116)));
                            long duration = getDuration(config, item);
                            if (duration != 0) {
                                info.append(NativeDecoder.decodeString(new byte[]{}, 15)).append(duration);
                            }
                            info.append(StringDecryptor.decryptString(new byte[]{}, 230));
                        } else {
                            byte[] encodedTag = new byte[]{106, 101, 109, 79, 55, 52, 76, 73, 118, 119, 61, 61, 10};
                            byte[] encodedMessage = new byte[]{49, 79, 101, 54, 48, 113, 106, 107, 109, 85, 65, 61, 10};
                            Logger2.logWarning(StringDecryptor.decryptString(encodedTag, 185), StringDecryptor.decryptString(encodedMessage, 113), config);
                        }
                    } else {
                        info.append(getPayload(item, config));
                        long duration = getDuration(config, item);
                        if (duration != 0) {
                            info.append(StringDecryptor.decryptString(new byte[]{}, 90)).append(duration);
                        }
                        info.append(StringDecryptor.decryptString(new byte[]{}, 180));
                    }
                }
            }
            info.append(NativeDecoder.decodeString(new byte[]{}, 196)).append(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 34)).append(cacheItems.size()).toString()).append(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 1)).append(type).toString());
            byte[] encodedTag = new byte[]{120, 98, 102, 81, 115, 78, 101, 102, 54, 65, 61, 61, 10};
            Logger2.logWarning(StringDecryptor.decryptString(encodedTag, 245), info.toString(), config);
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 155), e.getMessage(), config);
        }
    }

    /**
     * Updates the shared dispatcher counters after an upload. A status of 200 adds the elapsed
     * time and the batch size to the success counters. Every other status logs an error and adds
     * to failure counters. It also appends a line to the dispatcher's log buffer. Exceptions are
     * ignored, including a null codec or a null list.
     */
    public static void recordResponse(int statusCode, List<CacheItem> cacheItems, long startTime, RequestConfig config, ErrorInfo errorInfo) {
        try {
            if (config != null && config.getCodec().isStatsEnabled()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (statusCode == 200) {
                    TaskDispatcher.DEFAULT_TASK.getFlushCount().getAndAdd(elapsed);
                    TaskDispatcher.DEFAULT_TASK.getQueueTime().incrementAndGet();
                    TaskDispatcher.DEFAULT_TASK.getLastTime().getAndAdd(cacheItems.size());
                    TaskDispatcher.DEFAULT_TASK.getPendingCount().getAndAdd(cacheItems.size());
                } else {
                    Logger2.logError(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 211)).append(statusCode).append(StringDecryptor.decryptString(new byte[]{}, 241)).toString(), config);
                    // -1 is counted apart from the other non-200 statuses. Both cases then add the
                    // elapsed time and increment the same two counters.
                    if (statusCode == -1) {
                        TaskDispatcher.DEFAULT_TASK.getRetryCount().getAndAdd(cacheItems.size());
                    } else {
                        TaskDispatcher.DEFAULT_TASK.getMaxTime().getAndAdd(cacheItems.size());
                    }
                    TaskDispatcher.DEFAULT_TASK.getMinTime().getAndAdd(elapsed);
                    TaskDispatcher.DEFAULT_TASK.getCancelCount().incrementAndGet();
                    // The buffered line starts with the first item's type, or -1 when the list is
                    // empty or the first element is null.
                    byte requestType = -1;
                    if (!cacheItems.isEmpty()) {
                        CacheItem item = cacheItems.get(0);
                        if (item != null) {
                            requestType = item.getType();
                        }
                    }
                    // When error details are present, the line records message, code and detail.
                    // Without them, only the HTTP status is recorded.
                    if (errorInfo != null) {
                        String message = errorInfo.message;
                        int code = errorInfo.code;
                        String detail = errorInfo.detail;
                        TaskDispatcher.DEFAULT_TASK.getLogBuffer().append(requestType).append(NativeDecoder.decodeString(new byte[]{}, 98)).append(message).append(StringDecryptor.decryptString(new byte[]{}, 66)).append(code).append(StringDecryptor.decryptString(new byte[]{}, 21)).append(detail).append(NativeDecoder.decodeString(new byte[]{}, 222));
                    } else {
                        TaskDispatcher.DEFAULT_TASK.getLogBuffer().append(requestType).append(NativeDecoder.decodeString(new byte[]{}, 92)).append(statusCode).append(StringDecryptor.decryptString(new byte[]{}, 216));
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Tags every item in a batch with the same sequence number and a timestamp inside its nested
     * JSON string. For example, the first call stamps 1 on all items, and the next call stamps 2.
     * The batch is skipped when the first item is non-null and not type 0. A null first item does
     * not stop processing.
     */
    public static void stampRequests(List<CacheItem> cacheItems, String key, Callback2 callback) {
        try {
            if (cacheItems == null || cacheItems.size() == 0) {
                return;
            }
            CacheItem firstItem = cacheItems.get(0);
            if (firstItem != null && firstItem.getType() != 0) {
                return;
            }
            // The counter is taken only after the early returns, so skipped batches do not use up
            // sequence numbers.
            long seq = sequence.incrementAndGet();
            for (CacheItem itr : cacheItems) {
                if (itr != null) {
                    JSONObject payload = itr.getData();
                    if (payload != null) {
                        String respStr = payload.optString(StringDecryptor.decryptString(new byte[]{}, 224));
                        // Items with no nested string are left unchanged rather than given a new
                        // object.
                        if (!TextUtils.isEmpty(respStr)) {
                            JSONObject respObj = new JSONObject(respStr);
                            respObj.put(NativeDecoder.decodeString(new byte[]{}, 92), seq);
                            respObj.put(StringDecryptor.decryptString(new byte[]{}, 114), System.currentTimeMillis());
                            if (callback != null) {
                                String remoteKey = callback.getKey();
                                boolean pendingMode = callback.isPending();
                                // The callback's key and pending flag are stored as one
                                // concatenated string, and only when the key is non-empty.
                                if (!TextUtils.isEmpty(remoteKey)) {
                                    respObj.put(NativeDecoder.decodeString(new byte[]{}, 136), remoteKey + NativeDecoder.decodeString(new byte[]{}, 15) + pendingMode);
                                }
                            }
                            payload.put(NativeDecoder.decodeString(new byte[]{}, 254), respObj.toString());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.error(e);
        }
    }

    /**
     * True only for 71 and 72, two of the codes that typeName maps to their own labels.
     */
    public static boolean isSpecialCode(int statusCode) {
        return statusCode == 72 || statusCode == 71;
    }

    /**
     * Sends each non-null item to logEntry, but only when the codec's stats and trace flags are
     * both on. This fills the error ring that attachRecentInfo reads. A null config throws inside
     * the try, and the exception is logged with that null config.
     */
    public static void logEntries(List<CacheItem> cacheItems, String key, RequestConfig config) {
        try {
            CacheCodec codec = config.getCodec();
            if (codec == null) {
                return;
            }
            if (codec.isStatsEnabled() && cacheItems != null && codec.isTraceEnabled()) {
                for (CacheItem item : cacheItems) {
                    if (item != null) {
                        logEntry(item, key, codec, config);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(e.getMessage(), config);
        }
    }
    /**
     * Returns null for every argument. a0 is not read.
     */
    public static Object resolveType(String a0) {
        return null;
    }
}
