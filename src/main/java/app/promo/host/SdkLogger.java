/*
 * Sends analytics events to EventReporter and fetches remote text over HTTP. logEvent and
 * logSingleEvent both go through logEventInternal, which copies the tag map, writes a debug line
 * and sends the copy. setLogLevel raises a static level that only moves upward, sending one event
 * per accepted level with device tags and the time since the first accepted level.
 * requestRemoteConfig queues a GET on TaskExecutor and hands the body, or an empty string on any
 * code other than 200, to a ResultCallback.
 */
package app.promo.host;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.ralvaren.EventReporter;

import java.util.HashMap;
import java.util.Map;

import app.asset.cache.AppUsageTracker;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.common.text.StringDecryptor;
import app.net.HttpClient;
import app.net.HttpResponse;
import app.task.TaskExecutor;

public final class SdkLogger {
    /**
     * -1 means no level has been accepted yet; only levels 1 to 3 have an event key.
     */
    private static int logLevel = -1;
    /**
     * Set by the first accepted setLogLevel call and never reset, so every later duration is
     * measured from that moment; 0 means not yet set.
     */
    private static long startTime = 0;

    /**
     * Called from inside the task queued on TaskExecutor, with the body on HTTP 200 and an empty
     * string otherwise.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    private SdkLogger() {
    }

    /**
     * The event's single tag maps the key to itself.
     */
    public static void logSimpleEvent(String key) {
        logSingleEvent(key, key);
    }

    public static void setLogLevel(int logLevel) {
        // Only a strictly higher level passes: 2 after 3, or 2 twice, does nothing, and going from
        // 1 straight to 3 means level 2 is never reported.
        if (logLevel <= SdkLogger.logLevel) {
            return;
        }

        SdkLogger.logLevel = logLevel;

        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        String key = "";
        // A higher level outside 1 to 3 is still stored but leaves key empty, so no event is sent
        // for it.
        switch (SdkLogger.logLevel) {
            case 1:
                key = NativeDecoder.decodeString(new byte[]{}, 163);
                break;
            case 2:
                key = NativeDecoder.decodeString(new byte[]{}, 140);
                break;
            case 3:
                key = NativeDecoder.decodeString(new byte[]{}, 149);
                break;
        }

        if (key.length() > 0) {
            ArrayMap<String, String> tags = new ArrayMap<>(1);
            String cpuAbi = Build.CPU_ABI;
            tags.put(NativeDecoder.decodeString(new byte[]{}, 142), cpuAbi);

            String hardWareName = DeviceInfo.getHardwareName();
            tags.put(NativeDecoder.decodeString(new byte[]{}, 254), hardWareName);

            // Elapsed time rounded down to 100 ms, capped at 10 minutes, -1 if the clock went back
            long diff = System.currentTimeMillis() - startTime;
            // For example, a diff of 12,345 ms gives 12,300, and 700,000 ms gives 600,000.
            long costMillis = diff <= 600 * 1000L ? (diff < 0 ? -1 : (diff / 100) * 100L) : 600 * 1000L;
            tags.put(NativeDecoder.decodeString(new byte[]{}, 124), costMillis + "");

            // When the key matches this string, an extra event under the level 3 key is sent
            // first, with the same tags.
            if (key.equals(StringDecryptor.decryptString(new byte[]{}, 38))) {
                logEvent(NativeDecoder.decodeString(new byte[]{}, 149), tags);
            }
            logEvent(key, tags);

            // Reported only once, guarded by a stored marker
            if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 107))) {
                // An absent marker reads as the default 0, which means the event has not been sent
                // yet.
                if (MmkvStore.getInt(StringDecryptor.decryptString(new byte[]{}, 14), 0) == 0) {
                    HashMap<String, String> params = new HashMap<>();
                    String value = AppUsageTracker.sharedInstance().millisSinceFirstLaunch() + "";
                    params.put(StringDecryptor.decryptString(new byte[]{}, 51), value);
                    // The marker is stored before the event is sent.
                    MmkvStore.putInt(StringDecryptor.decryptString(new byte[]{}, 204), 1);
                    logEvent(StringDecryptor.decryptString(new byte[]{}, 110), params);
                }
            }
        }
    }

    /**
     * The tags are copied into a fresh map, so later changes the caller makes do not alter what is
     * sent; null tags send an empty map.
     */
    public static void logEventInternal(final String key, final Map<String, String> tags, final boolean instant) {
        final HashMap mapCopy = new HashMap<>();
        if (tags != null) {
            for (String tagsKey : tags.keySet()) {
                mapCopy.put(tagsKey, tags.get(tagsKey));
            }
        }
        String msg = NativeDecoder.decodeString(new byte[]{}, 183) + key;
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 255), msg);

        EventReporter.sendEventWithMap(key, mapCopy);
    }

    /**
     * Builds a one-entry map of key to name and sends it under key.
     */
    public static void logSingleEvent(String key, String name) {
        ArrayMap<String, String> tags = new ArrayMap<String, String>(1);
        tags.put(key, name);
        logEvent(key, tags);
    }

    /**
     * Always passes false for instant.
     */
    public static void logEvent(String key, Map<String, String> tags) {
        logEventInternal(key, tags, false);
    }

    /**
     * Returns at once; the GET, the logging and the callback all run later inside the queued task.
     * A null callback only skips delivery of the result.
     */
    public static void requestRemoteConfig(final String url, final ResultCallback callback) {
        String msg = StringDecryptor.decryptString(new byte[]{}, 30) + url;
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 208), msg);

        TaskExecutor.getInstanceLazy().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new HttpClient();
                HttpResponse response = client.get(url);
                // Only 200 counts as success. Any other code, other 2xx codes included, yields an
                // empty string, which a caller cannot tell apart from an empty body on 200.
                if (response.code() == 200) {
                    String msg = NativeDecoder.decodeString(new byte[]{}, 174) + response.getContent();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 119), msg);

                    if (callback != null) {
                        callback.onResult(response.getContent());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 61), StringDecryptor.decryptString(new byte[]{}, 28));
                }
            }
        });
    }

    /**
     * Returns 0 until setLogLevel first accepts a level.
     */
    public static long getStartTime() {
        return startTime;
    }
}
