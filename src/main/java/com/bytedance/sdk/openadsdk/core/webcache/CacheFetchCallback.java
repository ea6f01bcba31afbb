/*
 * Handles the network result of a CacheFetchTask. The response body becomes the shared in-memory
 * copy in WebResourceCache, the task's callback runs, and the body is then persisted under a
 * digest of the URL.
 */
package com.bytedance.sdk.openadsdk.core.webcache;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.utils.DigestUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.io.IOException;

import app.common.text.StringDecryptor;

/**
 * 预加载任务回调
 */
public class CacheFetchCallback extends RequestCallback {

    private final CacheFetchTask task;

    public CacheFetchCallback(CacheFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseLoader loader, HttpResponse response) {
        try {
            // The shared fields are set before the callback runs, so the callback can read the new
            // content.
            WebResourceCache.cachedContent = response.getBody();
            WebResourceCache.lastUrl = task.url;
            if (task.callback != null) {
                // Any throwable from the callback or the stores is logged, so a failing callback
                // also skips both store writes below.
                task.callback.run();
            }
            // One store is cleared, then the body is written into another store keyed by
            // DigestUtils.digest(task.url), the same form of key CacheFetchTask reads.
            CacheFactory.getStore(NativeDecoder.decodeString(new byte[]{}, 14)).clear();
            CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 114))
                    .putString(DigestUtils.digest(task.url), WebResourceCache.cachedContent);
        } catch (Throwable e) {
            Logger.error(StringDecryptor.decryptString(new byte[]{}, 20), NativeDecoder.decodeString(new byte[]{}, 64), e);
        }
    }

    @Override
    public void onFailure(BaseLoader loader, IOException e) {
    }

}
