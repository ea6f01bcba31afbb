/*
 * Downloads a URL into an output stream through a proxy chosen once from configuration, then
 * reports success as a boolean. The first call builds either the factory proxy or the default one,
 * depending on whether the config enables proxies, and caches it in a static field. Later calls
 * reuse that proxy even if the config changes. Failures are caught and their message is copied
 * into the caller's DownloadResult.
 */
package com.kwad.sdk.core.network.download;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.core.network.proxy.HttpUrlConnectionProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.HttpProxyFactory;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.config.ConfigProvider;

import java.io.OutputStream;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

public final class HttpDownloader {
    private static AdHttpProxy proxy;

    private static boolean isProxyEnabled() {
        ConfigProvider config = ServiceProvider.get(ConfigProvider.class);
        // With no ConfigProvider registered, proxying counts as disabled.
        return config != null ? config.isProxyEnabled() : false;
    }

    /**
     * Returns true whenever the proxy call did not throw; the proxy's own boolean result is
     * ignored. result is touched only on failure, so it must be non-null whenever a failure can
     * occur.
     */
    public static boolean download(String url, OutputStream outputStream, DownloadResult result, long maxSize, boolean resume, AdHttpResponseListener listener) {
        boolean proxyEnabled = isProxyEnabled();
        AdHttpProxy current = proxy;

        if (current == null) {
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 135), StringDecryptor.decrypt(new byte[]{}, 216) + proxyEnabled);
            current = proxyEnabled ? HttpProxyFactory.createProxy() : new DefaultHttpProxy();
            proxy = current;
        }

        // In debug builds, logs whether the cached proxy is the HttpURLConnection-based one.
        if (FrameworkConfig.DEBUG) {
            if (current instanceof HttpUrlConnectionProxy) {
                LogCenter.debug(NativeDecoder.decode(new byte[]{}, 91), StringDecryptor.decrypt(new byte[]{}, 78));
            } else {
                LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 72), StringDecryptor.decrypt(new byte[]{}, 109));
            }
        }

        try {
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 117), NativeDecoder.decode(new byte[]{}, 196) + maxSize + NativeDecoder.decode(new byte[]{}, 68) + url);
            current.downloadUrlToStream(url, outputStream, maxSize, resume, listener);
            return true;
        } catch (Exception e) {
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 112), Logger2.stackTraceToString(e));
            // The stored message may be null if the exception carries none.
            result.msg = e.getMessage();
            return false;
        }
    }

    /**
     * Receives the failure message from download.
     */
    public static final class DownloadResult {
        public String msg;
    }
}
