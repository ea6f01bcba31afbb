/*
 * Holds the process-wide state for preloading one web resource, whose URL comes from the settings'
 * web config. lastUrl and cachedContent are static fields written by CacheFetchCallback and read
 * by CacheFetchTask. preloadResource starts that task on the thread pool.
 */
package com.bytedance.sdk.openadsdk.core.webcache;

import android.text.TextUtils;

import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.RawConfig;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

/**
 * Web资源缓存
 */
public class WebResourceCache {

    public static String lastUrl = "";
    /**
     * Both fields start empty; an empty cachedContent means no content is held in memory.
     */
    public static String cachedContent = "";

    /**
     * 预加载资源
     */
    public static void preloadResource(WeakRunnable callback) {
        final RawConfig webConfig = SdkContext.getSettings().getWebConfig();
        final String url = webConfig == null ? null : webConfig.getText();
        // A missing web config or an empty URL means nothing is fetched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the first URL is recorded here; later values come from a successful response.
        if (TextUtils.isEmpty(lastUrl)) {
            lastUrl = url;
        }
        ThreadPool.execute(new CacheFetchTask(StringDecryptor.decryptString(new byte[]{}, 214), url, callback));
    }

    /**
     * A null builder or empty search text does nothing; because indexOf is used, at most one
     * occurrence is replaced.
     */
    public static void replaceSubstring(StringBuilder sb, String text, String repl) {
        if (sb == null || TextUtils.isEmpty(text)) {
            return;
        }
        int start;
        start = sb.indexOf(text);
        if (start > 0) {
            sb.replace(start, start + text.length(), repl);
        }
    }

    public static class WeakRunnable implements Runnable {

        /**
         * A weak reference lets the wrapped runnable be garbage collected while a fetch is
         * pending; the field stays null when the constructor gets null.
         */
        private WeakReference<Runnable> runnableRef;

        public WeakRunnable(Runnable runnable) {
            if (runnable != null) {
                runnableRef = new WeakReference<>(runnable);
            }
        }

        @Override
        public void run() {
            // Runs nothing when the target was null or has already been collected.
            Runnable runnable = null;
            if (runnableRef != null) {
                runnable = runnableRef.get();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
