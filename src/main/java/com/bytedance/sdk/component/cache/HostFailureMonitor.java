/*
 * Watches the outcome of HTTP requests for one type and counts failures. When the failures cross
 * thresholds from the loaded SdkConfig2, it asks the ConfigManager scheduler to sync. It also
 * rewrites request URLs from a host to the target that the same config maps it to. onResponse and
 * onError are synchronized; they update shared counters and clear them after a success code or
 * after a refresh is triggered. Every refresh goes through scheduleRefresh, which posts one
 * message to a main-looper handler that runs performRefresh. init supplies the context,
 * ConfigLoader and stored version; before it runs, getConfigData returns null.
 */
package com.bytedance.sdk.component.cache;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Response2;
import com.bytedance.sdk.component.network.info.NetworkUtils;
import com.bytedance.sdk.component.network.info.SdkLogger;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.common.text.StringDecryptor;

/**
 * HostFailureMonitor - 监听域名请求异常，触发远程配置更新，并按配置改写请求域名。
 */
public class HostFailureMonitor {

    /**
     * Selects the per-type SharedPreferences file through getCacheKey and the scheduler fetched
     * from ConfigManager.
     */
    private int type;

    /**
     * Only read and written through isPaused and setPaused; nothing in this class consults it.
     */
    private boolean paused;

    private ConfigProvider config;

    private RetryScheduler loader;

    /**
     * Source of SdkConfig2; it stays null until init, so every method that goes through
     * getConfigData is a no-op before then.
     */
    private ConfigLoader holder;

    private Context context;

    /** 上次刷新配置的时间（elapsedRealtime，毫秒） */
    private long lastRefreshTime = 0;


    /**
     * Guards init so that repeated calls keep the first context, enabled flag and ConfigLoader.
     */
    private boolean initialized = false;

    /** 远程配置中的版本*/
    private int configVersion = 0;

    /** 远程配置中的时间戳 */
    private long configTimestamp = 19700101000L;

    /** 请求异常次数 */
    private int errorCount = 0;

    /** 请求异常的路径 */
    private HashMap<String, Integer> errorPaths = new HashMap<>();

    /** 请求异常的IP */
    private HashMap<String, Integer> errorIps = new HashMap<>();

    /** 状态码异常次数 */
    private int statusErrorCount = 0;

    /** 状态码异常的路径 */
    private HashMap<String, Integer> statusPaths = new HashMap<>();

    /** 状态码异常的IP */
    private HashMap<String, Integer> statusIps = new HashMap<>();

    /** 是否开启监听 */
    private boolean enabled = true;

    /**
     * Hit counter per key, incremented by recordHostHit and zeroed by resetHostHit; isBlocked
     * treats a count of 3 or more as blocked.
     */
    private Map<String, Integer> hostHits = new HashMap<>();

    /**
     * Clears both families of counters together, so the thresholds in onResponse and onError
     * always count from a fresh window after a success or a triggered refresh.
     */
    private void resetCounters() {
        SdkLogger.log(NativeDecoder.decodeString(new byte[]{}, 159), NativeDecoder.decodeString(new byte[]{}, 162));
        errorCount = 0;
        errorPaths.clear();
        errorIps.clear();
        statusErrorCount = 0;
        statusPaths.clear();
        statusIps.clear();
    }

    /**
     * Restores the version and timestamp saved by applyRemoteConfig from the per-type preferences.
     * When nothing is stored, the defaults 0 and 19700101000 are used, so any later header
     * timestamp larger than that is accepted.
     */
    private void loadConfig() {
        SharedPreferences prefs = PluginDirUtils.getPrefs(context, getCacheKey(), 0);
        configVersion = prefs.getInt(StringDecryptor.decryptString(new byte[] {}, 201), 0);
        configTimestamp = prefs.getLong(NativeDecoder.decodeString(new byte[] {}, 41), 19700101000L);
    }



    /**
     * Bound to the main looper, so performRefresh always runs on the main thread rather than
     * inside the synchronized callbacks. arg1 carries the force flag: nonzero means force.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                boolean shouldRedirect = msg.arg1 != 0;
                HostFailureMonitor.onRefreshMessage(HostFailureMonitor.this, shouldRedirect);
            }
        }
    };

    public static void onRefreshMessage(HostFailureMonitor monitor, boolean shouldRedirect) {
        monitor.performRefresh(shouldRedirect);
    }

    public void clearHostHits() {
        hostHits.clear();
    }

    public ConfigLoader getHolder() {
        return holder;
    }

    public boolean isPaused() {
        return paused;
    }

    public ConfigProvider getConfig() {
        return config;
    }

    public RetryScheduler getLoader() {
        return loader;
    }

    /**
     * Map from request host to replacement target, taken from the current config. It returns null
     * when no config is loaded, and every caller treats that as "no rewrite".
     */
    public Map<String, String> getHostMap() {
        SdkConfig2 cfg = getConfigData();
        if (cfg != null) return cfg.overrides;
        return null;
    }

    public SdkConfig2 getConfigData() {
        if (holder != null) return holder.getConfig();
        return null;
    }

    /**
     * Sets an existing counter back to 0 and never creates a new entry, so keys only appear in
     * hostHits through recordHostHit.
     */
    private void resetHostHit(String host) {
        if (TextUtils.isEmpty(host)) return;
        if (!hostHits.containsKey(host)) return;
        hostHits.put(host, 0);
    }

    /**
     * Looks up the host's mapped target and checks that target's counter. For example, if the host
     * maps to a target with 3 recorded hits, rewriteUrl leaves the URL on the original host.
     */
    private boolean isBlocked(String host) {
        Map<String, String> map = getHostMap();
        if (map == null) return false;
        String targetIp = map.get(host);
        if (TextUtils.isEmpty(targetIp)) return false;
        if (hostHits.get(targetIp) != null && hostHits.get(targetIp) >= 3) {
            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 244), StringDecryptor.decryptString(new byte[] {}, 35) + host);
            return true;
        }
        return false;
    }

    /**
     * Counts only keys that appear among the values of the host map; anything else is ignored. The
     * first hit stores 1, and each later hit adds 1.
     */
    private void recordHostHit(String ip) {
        if (TextUtils.isEmpty(ip)) return;
        Map<String, String> map = getHostMap();
        if (map == null || !map.containsValue(ip)) return;
        if (hostHits.get(ip) == null) {
            hostHits.put(ip, 1);
            return;
        }
        int count = hostHits.get(ip);
        hostHits.put(ip, count + 1);
    }

    /**
     * Appends the type to a decoded prefix, giving each type its own preferences file.
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 186));
        sb.append(type);
        return sb.toString();
    }


    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setConfig(ConfigProvider config) {
        this.config = config;
    }


    /**
     * Version and timestamp are loaded from preferences only when enabled. When disabled, the
     * defaults stay, and onResponse, onError and applyRemoteConfig all return early anyway.
     */
    public synchronized void init(Context context, boolean enabled) {
        if (!initialized) {
            this.context = context;
            this.enabled = enabled;
            this.holder = new ConfigLoader(context, enabled, type);
            if (enabled) {
                loadConfig();
            }

            SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 109),
                    new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 190)).append(enabled)
                            .append(StringDecryptor.decryptString(new byte[] {}, 106)).append(configVersion)
                            .append(StringDecryptor.decryptString(new byte[] {}, 208)).append(configTimestamp)
                            .toString());

            // Keeps the per-type scheduler that ConfigManager hands out; performRefresh asks
            // ConfigManager again rather than using this field.
            this.loader = ConfigManager.getInstance().getScheduler(type, this.context);

            initialized = true;
        }
    }



    /**
     * @param shouldRedirect 为 true 时忽略刷新间隔，直接拉取配置
     */
    private void performRefresh(boolean shouldRedirect) {
        // With no config loaded, there is no TTL to check, so the refresh is dropped.
        SdkConfig2 provider = getConfigData();
        if (provider == null) return;

        SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 201),
                NativeDecoder.decodeString(new byte[] {}, 94) + shouldRedirect);
        long current = SystemClock.elapsedRealtime();

        // 非强制刷新时，距上次刷新未超过 cacheTtlSeconds 则跳过
        if (shouldRedirect == false && (lastRefreshTime + provider.cacheTtlSeconds * 1000L > current)) {
            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 1), NativeDecoder.decodeString(new byte[] {}, 161));
            return;
        }
        // Recorded before the sync starts, so further non-forced refreshes are throttled from this
        // moment, whatever the sync's result.
        lastRefreshTime = current;

        ConfigManager.getInstance().getScheduler(type, context).startSync();
    }


    /**
     * Returns the URL unchanged on every path except one: the host has a non-empty mapped target
     * and is not blocked. Then the leading scheme, separator and host are swapped for the scheme,
     * a second separator and the target.
     */
    public String rewriteUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;

        // A URL containing any of these three markers is never rewritten.
        if (url.contains(StringDecryptor.decryptString(new byte[] {}, 247)) ||
                url.contains(StringDecryptor.decryptString(new byte[] {}, 37)) ||
                url.contains(NativeDecoder.decodeString(new byte[] {}, 227)))
            return url;

        String protocol = null;
        String host = null;
        URL uri = null;

        // A malformed URL is only logged; protocol stays null, and the check below returns the URL
        // as given.
        try {
            uri = new URL(url);
            protocol = uri.getProtocol();
            host = uri.getHost();
        } catch (Throwable t) {
            Logger2.error(t);
        }

        // Only the two accepted protocols are rewritten; any other scheme passes through.
        if (TextUtils.isEmpty(protocol) || !(StringDecryptor.decryptString(new byte[] {}, 138).equals(protocol) ||
                NativeDecoder.decodeString(new byte[] {},
                        2).equals(protocol)))
            return url;
        String scheme = protocol;
        if (TextUtils.isEmpty(host)) return url;

        if (isBlocked(host)) {
            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 191),
                    NativeDecoder.decodeString(new byte[] {}, 7) + host);
            return url;
        }

        Map<String, String> map = getHostMap();
        if (map == null || !map.containsKey(host)) {
            SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 210),
                    NativeDecoder.decodeString(new byte[] {}, 51) + host);
            return url;
        }
        String targetIp = map.get(host);
        if (TextUtils.isEmpty(targetIp)) return url;
        SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 28),
                NativeDecoder.decodeString(new byte[] {}, 137) + url);
        String originalHost = scheme + NativeDecoder.decodeString(new byte[] {}, 39) + host;
        String redirectHost = scheme + NativeDecoder.decodeString(new byte[] {}, 244) + targetIp;
        // The prefix must match the very start of the URL. replaceFirst reads originalHost as a
        // regular expression, so characters such as dots in the host match any character.
        if (url.startsWith(originalHost)) {
            url = url.replaceFirst(originalHost, redirectHost);
        }

        SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 223),
                StringDecryptor.decryptString(new byte[] {}, 165) + url);
        return url;

    }

    public HostFailureMonitor(int type) {
        this.type = type;
    }


    /** 状态码是否不计为异常：超出 100~999 范围，或列在配置的 tag 中 */

    private boolean isConfiguredCode(int code) {
        // Codes below 100 or from 1000 up are never counted. Otherwise the code is ignored when
        // its decimal text occurs anywhere in cfg.tag, as a plain substring match: with tag
        // "404,503", code 404 is ignored but 500 is counted.
        if (code < 100 || code >= 1000) return true;
        SdkConfig2 cfg = getConfigData();
        return cfg != null && !TextUtils.isEmpty(cfg.tag) && cfg.tag.contains(String.valueOf(code));
    }


    /** 获取字符串格式的IP, 若是解析失败则返回空字符串 **/
    private String resolveHostIp(HttpRequest request) {
        // An empty string, not null, signals failure; onResponse returns early on it.
        String ipAddress = "";
        if (request == null || request.url() == null || request.url().toUrl() == null) {
            return ipAddress;
        }
        try {
            // InetAddress.getByName may perform a blocking DNS lookup. Any exception, including an
            // unknown host, is swallowed and leaves the result empty.
            InetAddress inetAddress = InetAddress.getByName(request.url().toUrl().getHost());
            ipAddress = inetAddress.getHostAddress();
        } catch (Exception ignored) {
        }
        return ipAddress;
    }



    public synchronized void onResponse(HttpRequest request, Response2 response) {
        // Skipped entirely when monitoring is disabled or the device reports no network
        // connection, so offline failures never reach the counters.
        if (request == null || response == null) return;

        if (!enabled)
            return;
        if (!NetworkUtils.isNetworkConnected(context))
            return;

        URL uri = null;
        try {
            uri = request.url().toUrl();
        } catch (Exception e) {
            // ignore
        }
        if (uri == null) return;

        String scheme = uri.getProtocol();
        String host = uri.getHost();
        String path = uri.getPath();
        String ip = resolveHostIp(request);
        int code = response.code();

        if (!(NativeDecoder.decodeString(new byte[] {}, 116).equals(scheme) ||
                StringDecryptor.decryptString(new byte[] {}, 145).equals(scheme)))
            return;
        // Without a resolved address there is nothing to put in statusIps, so the response is not
        // counted.
        if (TextUtils.isEmpty(ip)) return;

        SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 24),
                new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 180))
                        .append(scheme)
                        .append(NativeDecoder.decodeString(new byte[] {}, 13)).append(host)
                        .append(StringDecryptor.decryptString(new byte[] {}, 48)).append(ip)
                        .append(NativeDecoder.decodeString(new byte[] {}, 37)).append(code)
                        .toString());

        SdkConfig2 cfg = getConfigData();

        // The header check runs before the success and failure logic, so even successful responses
        // can carry a newer version and timestamp.
        if (cfg != null && cfg.autoUpdate)
            applyRemoteConfig(response, host);

        if (cfg == null) return;

        SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 249),
                new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 155)).append(scheme)
                        .append(StringDecryptor.decryptString(new byte[] {}, 98)).append(host)
                        .append(NativeDecoder.decodeString(new byte[] {}, 161)).append(ip)
                        .append(NativeDecoder.decodeString(new byte[] {}, 203)).append(code)
                        .append(NativeDecoder.decodeString(new byte[] {}, 236)).append(errorCount)
                        .append(NativeDecoder.decodeString(new byte[] {}, 184)).append(errorPaths.size())
                        .append(NativeDecoder.decodeString(new byte[] {}, 6)).append(errorIps.size())
                        .append(NativeDecoder.decodeString(new byte[] {}, 239)).append(statusErrorCount)
                        .append(NativeDecoder.decodeString(new byte[] {}, 91)).append(statusPaths.size())
                        .append(StringDecryptor.decryptString(new byte[] {}, 137)).append(statusIps.size())
                        .toString());


        // A code of 0 or below skips all counting, including recordHostHit.
        if (code > 0) {
            // Any code from 200 to 399 clears both failure windows and zeroes the host's hit
            // counter.
            if (isSuccessCode(code)) {
                if (errorCount > 0 || statusErrorCount > 0) {
                    resetCounters();
                }
                resetHostHit(host);
                return;
            }

            if (isConfiguredCode(code)) return;

            // The maps are used as sets; only their sizes matter, and the stored 0 values are
            // never read.
            ++statusErrorCount;
            statusPaths.put(path, 0);
            statusIps.put(ip, 0);
            // Threshold example: with timeoutSeconds 3, priority 2 and level 1, three counted
            // codes spread over at least two distinct paths and one address schedule a non-forced
            // refresh, after which the window starts over.
            if (statusErrorCount >= cfg.timeoutSeconds &&
                    statusPaths.size() >= cfg.priority &&
                    statusIps.size() >= cfg.level) {

                SdkLogger.log(
                        StringDecryptor.decryptString(new byte[] {}, 171),
                        new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 88)).append(scheme)
                                .append(NativeDecoder.decodeString(new byte[] {}, 229)).append(host)
                                .append(StringDecryptor.decryptString(new byte[] {}, 131)).append(ip)
                                .append(NativeDecoder.decodeString(new byte[] {}, 202)).append(code)
                                .toString());
                scheduleRefresh(false, 0L);
                resetCounters();
            }
            // Runs for every counted failure, whether or not the threshold fired.
            recordHostHit(host);
        }
    }


    /**
     * Counterpart of onResponse for requests that threw. Unlike onResponse, it does not require a
     * resolved address, so an empty string can be stored as a key in errorIps.
     */
    public synchronized void onError(HttpRequest request, Exception e) {
        if (request == null || request.url() == null || e == null)
            return;

        if (!enabled)
            return;
        if (!NetworkUtils.isNetworkConnected(context))
            return;

        URL uri = null;
        try {
            uri = request.url().toUrl();
        } catch (Exception ex) {
        }
        if (uri == null) return;

        String scheme = uri.getProtocol();
        String host = uri.getHost();
        String path = uri.getPath();
        String ip = resolveHostIp(request);

        if (!(NativeDecoder.decodeString(new byte[] {}, 222).equals(scheme) ||
                StringDecryptor.decryptString(new byte[] {}, 188).equals(scheme)))
            return;

        SdkConfig2 cfg = getConfigData();
        if (cfg == null) return;

        SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 187),
                new StringBuilder(StringDecryptor.decryptString(new byte[] {}, 105)).append(scheme)
                        .append(NativeDecoder.decodeString(new byte[] {}, 111)).append(host)
                        .append(StringDecryptor.decryptString(new byte[] {}, 124)).append(ip)
                        .append(NativeDecoder.decodeString(new byte[] {}, 188)).append(errorCount)
                        .append(StringDecryptor.decryptString(new byte[] {}, 147)).append(errorPaths.size())
                        .append(StringDecryptor.decryptString(new byte[] {}, 49)).append(errorIps.size())
                        .append(StringDecryptor.decryptString(new byte[] {}, 239)).append(statusErrorCount)
                        .append(NativeDecoder.decodeString(new byte[] {}, 123)).append(statusPaths.size())
                        .append(StringDecryptor.decryptString(new byte[] {}, 67)).append(statusIps.size())
                        .toString());

        ++errorCount;
        errorPaths.put(path, 0);
        errorIps.put(ip, 0);
        // Same distinct-count rule as for status codes, but using maxRetries, limit and batchSize.
        // For example, with values 2, 1 and 1, two exceptions on any paths trigger a non-forced
        // refresh and reset.
        if (errorCount >= cfg.maxRetries &&
                errorPaths.size() >= cfg.limit &&
                errorIps.size() >= cfg.batchSize) {

            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 23),
                    new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 79)).append(scheme)
                            .append(StringDecryptor.decryptString(new byte[] {}, 24)).append(host)
                            .append(StringDecryptor.decryptString(new byte[] {}, 92)).append(ip)
                            .toString());

            scheduleRefresh(false, 0L);
            resetCounters();
        }
        recordHostHit(host);
    }



    /**
     * Both 2xx and 3xx count as success.
     */
    private boolean isSuccessCode(int code) {
        return code >= 200 && code < 400;
    }

    private void applyRemoteConfig(Response2 response, String host) {
        if (response == null) return;
        if (!enabled) return;

        String header = response.getHeaderOrDefault(StringDecryptor.decryptString(new byte[] {}, 183), null);
        if (TextUtils.isEmpty(header)) {
            SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 241),
                    StringDecryptor.decryptString(new byte[] {}, 104) + host);
            return;
        }

        // The header must split into exactly two parts: an int version followed by a long
        // timestamp. Any other shape is logged and ignored.
        String[] segments = header.split(NativeDecoder.decodeString(new byte[] {}, 124));
        if (segments == null || segments.length != 2) {
            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 156),
                    NativeDecoder.decodeString(new byte[] {}, 30) + host);
            return;
        }

        int version = 0;
        long timestamp = 0L;
        // On a parse failure, the values parsed so far are kept and the rest stay 0. A timestamp
        // of 0 is not newer than the stored one, so nothing is saved.
        try {
            version = Integer.parseInt(segments[0]);
            timestamp = Long.parseLong(segments[1]);
        } catch (Throwable t) {
            Logger2.error(t);
            SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 137),
                    NativeDecoder.decodeString(new byte[] {}, 78) + host);
        }

        SdkLogger.log(NativeDecoder.decodeString(new byte[] {}, 232),
                new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 222)).append(configVersion)
                        .append(NativeDecoder.decodeString(new byte[] {}, 107)).append(configTimestamp)
                        .append(StringDecryptor.decryptString(new byte[] {}, 11)).append(version)
                        .append(NativeDecoder.decodeString(new byte[] {}, 18))
                        .append(timestamp)
                        .append(StringDecryptor.decryptString(new byte[] {}, 181)).append(host)
                        .toString());

        // Only a strictly newer timestamp is accepted, so repeated or older headers never
        // overwrite the stored pair.
        if (timestamp <= configTimestamp)
            return;

        configVersion = version;
        configTimestamp = timestamp;
        SharedPreferences prefs = PluginDirUtils.getPrefs(context, getCacheKey(), 0);
        prefs.edit().putInt(StringDecryptor.decryptString(new byte[] {}, 124), configVersion)
                .putLong(NativeDecoder.decodeString(new byte[] {}, 173), configTimestamp).apply();

        // Only this exact stored version schedules a forced refresh. The forced flag makes
        // performRefresh skip its TTL check.
        if (configVersion == 10000) {
            SdkConfig2 cfg = getConfigData();
            if (cfg == null) return;
            Random random = new Random(System.currentTimeMillis());

            // 在 0 ~ sampleRate 秒内随机延迟刷新
            long handleTime = 0L;
            if (cfg.sampleRate > 0) {
                // Spread example: with sampleRate 30, nextInt returns 0 to 29, so the refresh is
                // delayed between 0 and 29,000 ms. A sampleRate of 0 or less sends it at once.
                handleTime = random.nextInt(cfg.sampleRate) * 1000L;
            }

            SdkLogger.log(StringDecryptor.decryptString(new byte[] {}, 107),
                    new StringBuilder(NativeDecoder.decodeString(new byte[] {}, 107)).append(handleTime)
                            .append(StringDecryptor.decryptString(new byte[] {}, 105)).append(host)
                            .toString());
            scheduleRefresh(true, handleTime);
        }
    }

    private void scheduleRefresh(boolean shouldRedirect, long delayMs) {
        // Only one refresh message may be pending. A later request, even a forced one, is dropped
        // while an earlier message is still queued.
        if (handler.hasMessages(10000)) return;
        Message msg = handler.obtainMessage();
        msg.what = 10000;
        msg.arg1 = shouldRedirect ? 1 : 0;
        // A delay of 0 or less queues the message right away instead of using a delayed send.
        if (delayMs > 0) {
            handler.sendMessageDelayed(msg, delayMs);
        } else {
            handler.sendMessage(msg);
        }
    }
}
