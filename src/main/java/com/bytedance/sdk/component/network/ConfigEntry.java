/*
 * Builds one shared RequestConfig from Builder settings and hands it to several request factories,
 * so every request object they create uses the same timeouts, interceptors and cache. The Builder
 * checks and converts timeouts to milliseconds, and the private constructor adds an optional
 * RequestTracker, the caller's interceptors, extras, allowed hosts and a cache handler. init must
 * run before refresh. init stores the provider's id in configId and registers the provider with
 * ConfigManager, and refresh later loads and updates that same entry.
 */
package com.bytedance.sdk.component.network;

import android.content.Context;
import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.cache.ConfigManager;
import com.bytedance.sdk.component.cache.ConfigProvider;
import com.bytedance.sdk.component.network.cache.RequestTracker;
import com.bytedance.sdk.component.cache.RetryScheduler;
import com.bytedance.sdk.component.network.info.SdkLogger;
import com.bytedance.sdk.component.download.file.BytesRequest;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.download.file.HttpCall;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.call.ErrorReporter;
import com.bytedance.sdk.component.net.http.internal.log.LogInterceptor;
import com.bytedance.sdk.component.utils.ProcessHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class ConfigEntry {
    /**
     * Created only when the builder is enabled, and stays null otherwise; init tags it with
     * configId.
     */
    private RequestTracker tracker;
    private RequestConfig client;
    /**
     * Stays 0 until init runs, so a refresh before init works on ConfigManager entry 0.
     */
    private int configId;


    private ConfigEntry(Builder builder) {
        RequestConfig.Builder clientBuilder = new RequestConfig.Builder();

        clientBuilder = clientBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);

        // The tracker is added before the builder's own interceptors.
        if (builder.enabled) {
            tracker = new RequestTracker();
            clientBuilder.addInterceptor(tracker);
        }

        if (builder.interceptors != null) {
            if (builder.interceptors.size() > 0) {
                for (Interceptor2 inter : builder.interceptors) {
                    clientBuilder.addInterceptor(inter);
                }
            }
        }

        if (Builder.getExtras(builder) != null) {
            clientBuilder.extras(Builder.getExtras(builder));
        }


        // Passed as stored, which is null unless setAllowedKeys was called.
        clientBuilder.hosts(Builder.getAllowedKeys(builder));

        // With no LogInterceptor on the builder, a new ErrorReporter fills the cache slot instead.
        if (Builder.getLogInterceptor(builder) == null) {
            clientBuilder.cache(new ErrorReporter());
        } else {
            clientBuilder.cache(Builder.getLogInterceptor(builder));
        }

        client = clientBuilder.build();
    }

    public static void enableDebugLog() {
        SdkLogger.setLevel(SdkLogger.Level.DEBUG);
    }

    /**
     * Returns true only when the process name ends with one of two decoded suffixes; a null name
     * gives false.
     */
    private static boolean isMainProcess(Context context) {
        String processName = ProcessHelper.getProcessName(context);
        if (processName == null) {
            return false;
        }

        if (processName.endsWith(
                NativeDecoder.decodeString(new byte[]{}, 174))
                || processName.endsWith(StringDecryptor.decryptString(new byte[]{}, 80))) {
            return true;
        }

        return false;
    }

    public static final class Builder {
        public boolean enabled = true;
        public final List<Interceptor2> interceptors = new ArrayList<>();
        /**
         * Each timeout defaults to 10000 ms, that is 10 seconds.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;
        private LogInterceptor logInterceptor;
        private Set<String> allowedKeys;
        private Bundle extras;

        /**
         * These static accessors let the ConfigEntry constructor read the builder's private
         * fields.
         */
        public static LogInterceptor getLogInterceptor(Builder builder) {
            return builder.logInterceptor;
        }

        public static Set getAllowedKeys(Builder builder) {
            return builder.allowedKeys;
        }

        public static Bundle getExtras(Builder builder) {
            return builder.extras;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeout = toMillis(
                    NativeDecoder.decodeString(new byte[]{}, 150), timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = toMillis(
                    NativeDecoder.decodeString(new byte[]{}, 103), timeout, unit);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = toMillis(
                    StringDecryptor.decryptString(new byte[]{}, 150), timeout,
                    unit);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder setAllowedKeys(Set<String> allowedKeys) {
            this.allowedKeys = allowedKeys;
            return this;
        }

        /**
         * Converts a timeout to int milliseconds and rejects values that cannot be represented.
         * For example, -1 throws, and a null unit throws NullPointerException. 25 days is
         * 2,160,000,000 ms, which exceeds Integer.MAX_VALUE of 2,147,483,647 and throws. 500
         * microseconds truncates to 0 ms while the value is positive, so it throws rather than
         * silently meaning no timeout. 0 of any unit is accepted.
         */
        private static int toMillis(String name, long value, TimeUnit unit) {
            if (value < 0) {
                throw new IllegalArgumentException(
                        name + NativeDecoder.decodeString(new byte[]{}, 239));
            }
            if (unit == null) {
                throw new NullPointerException(
                        StringDecryptor.decryptString(new byte[]{}, 211));
            }
            long millis = unit.toMillis(value);
            if (millis > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(name
                        + NativeDecoder.decodeString(new byte[]{}, 82));
            }
            if (millis == 0 && value > 0) {
                throw new IllegalArgumentException(name
                        + NativeDecoder.decodeString(new byte[]{}, 247));
            }
            return (int) millis;
        }

        public ConfigEntry build() {
            return new ConfigEntry(this);
        }


    }

    /**
     * Turns on the RetryScheduler, then may load and update the config entry twice. The first pass
     * runs under the condition below, and the second runs whenever ProcessHelper reports the main
     * process, so a process passing both checks repeats load and update.
     */
    public void refresh(Context context, boolean mainProcess) {
        RetryScheduler.setEnabled(true);
        // && binds tighter than ||: it runs when the name-suffix check passes, or when
        // ProcessHelper says this is not the main process and the caller passed mainProcess true.
        if (isMainProcess(context) || !ProcessHelper.isMainProcess(context) && mainProcess) {
            ConfigManager.getInstance().get(configId, context).load();
            ConfigManager.getInstance().get(configId, context).update();
        }

        if (!ProcessHelper.isMainProcess(context)) {
            return;
        }

        ConfigManager.getInstance().get(configId, context).load();

        ConfigManager.getInstance().get(configId, context).update();
    }

    /**
     * Each factory wraps the same client, so settings changed on it affect every object these
     * methods return.
     */
    public BytesRequest createCallBuilder() {
        return new BytesRequest(client);
    }

    public UrlRequest createDispatcher() {
        return new UrlRequest(client);
    }

    public CacheFileLoader createSession() {
        return new CacheFileLoader(client);
    }

    public HttpCall createPool() {
        return new HttpCall(client);
    }

    public RequestConfig getClient() {
        return client;
    }

    /**
     * Rejects a null context or provider with IllegalArgumentException before touching any state.
     * It then records the provider's id and configures that ConfigManager entry in order:
     * main-process flag, provider, then init with ProcessHelper's own main-process result.
     */
    public void init(Context context, boolean isMainProcess, ConfigProvider configProvider) {
        if (context == null) {
            throw new IllegalArgumentException(
                    StringDecryptor.decryptString(new byte[]{}, 115));
        }

        if (configProvider == null) {
            throw new IllegalArgumentException(
                    NativeDecoder.decodeString(new byte[]{}, 150));
        }


        configId = configProvider.getId();

        if (tracker != null) {
            // The tracker is tagged so the requests it sees are tied to this provider's config
            // entry.
            tracker.setConfigId(configId);
        }

        ConfigManager.getInstance().get(configId).setMainProcess(isMainProcess);
        ConfigManager.getInstance().get(configId).setProvider(configProvider);
        ConfigManager.getInstance().get(configId).init(context, ProcessHelper.isMainProcess(context));

    }
}
