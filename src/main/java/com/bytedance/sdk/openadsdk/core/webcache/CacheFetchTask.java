/*
 * Runs on the thread pool to obtain web content for one URL. When the URL equals
 * WebResourceCache.lastUrl, it first tries the in-memory copy or the persistent store. Otherwise
 * it sends an HTTP request, and CacheFetchCallback stores the response.
 */
package com.bytedance.sdk.openadsdk.core.webcache;

import android.text.TextUtils;

import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.DigestUtils;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 预加载任务
 */
public final class CacheFetchTask extends NamedRunnable {

    public final String url;
    public final WebResourceCache.WeakRunnable callback;

    public CacheFetchTask(String execName, String url, WebResourceCache.WeakRunnable callback) {
        super(execName);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 命中缓存
        if (url != null && url.equalsIgnoreCase(WebResourceCache.lastUrl)) {
            if (TextUtils.isEmpty(WebResourceCache.cachedContent)) {
                // Empty memory is refilled from the store, falling back to an empty string when
                // the digest key is absent.
                WebResourceCache.cachedContent = CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 54))
                        .getString(DigestUtils.digest(url), "");
            }
            if (!TextUtils.isEmpty(WebResourceCache.cachedContent) && callback != null) {
                // A hit skips the network only when a callback exists; with a null callback the
                // request below is still sent.
                callback.run();
                return;
            }
        }

        UrlRequest request = AdRequestFactory.getInstance().getClient().newRequest();
        request.setUrl(url);
        Map<String, String> headers = new HashMap<>();
        // One request header is set before enqueueing, and the callback receives this task so it
        // can reach the url and callback.
        headers.put(StringDecryptor.decryptString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 90));
        request.setHeaders(headers);
        request.enqueue(new CacheFetchCallback(this));
    }

}
