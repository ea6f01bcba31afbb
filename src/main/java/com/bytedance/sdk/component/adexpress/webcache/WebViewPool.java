/*
 * Keeps a single process-wide instance that holds two bounded lists of reusable SSWebView objects
 * along with their JavaScript bridge objects. recycle and recycleIdle reset a view, detach its
 * bridge callback and add it to the primary or secondary list, and obtainPrimary and
 * obtainSecondary hand out the oldest entry first. When a list is at its limit, any further view
 * offered to it is destroyed. Bridges live in WeakHashMaps keyed by view or by container, so each
 * key keeps one bridge whose callback is swapped. The container map is guarded by its own monitor,
 * and interface changes on containers run on the main thread.
 */
package com.bytedance.sdk.component.adexpress.webcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.core.config.ExpressConfig;
import com.bytedance.sdk.component.adexpress.core.config.ExpressManager;
import com.bytedance.sdk.component.dispatch2.JsMethodCallback;
import com.bytedance.sdk.component.web.WebViewContainer;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class WebViewPool {

    private static final byte[] lock = new byte[0];
    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WebViewPool instance;
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final List<SSWebView> primaryPool;
    private final List<SSWebView> secondaryPool;
    private final WeakHashMap<SSWebView, JsBridge> jsBridges;
    private final WeakHashMap<WebViewContainer, JsInterfaceHolder> jsInterfaces;
    /**
     * Both limits default to 10 and are overwritten by the constructor when a config exists.
     * Because the constructor runs once through getInstance, they are set at most once.
     */
    private static int primaryLimit = 10;
    private static int secondaryLimit = 10;

    private WebViewPool() {
        this.primaryPool = new ArrayList<>();
        this.secondaryPool = new ArrayList<>();
        this.jsBridges = new WeakHashMap<>();
        this.jsInterfaces = new WeakHashMap<>();
        ExpressConfig config = ExpressManager.getInstance().getConfig();
        if (config != null) {
            primaryLimit = config.getPrimaryLimit();
            secondaryLimit = config.getSecondaryLimit();
        }
    }

    /**
     * Double-checked locking: the inner null check stops a second thread that waited on the
     * monitor from building another pool.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null)
                    instance = new WebViewPool();
            }
        }
        return instance;
    }

    public boolean destroyView(SSWebView webView) {
        if (webView == null) {
            return false;
        }
        webView.destroy();
        return true;
    }

    /**
     * Resets the view before pooling it and nulls its bridge callback, so the next user cannot
     * reach the previous owner's callback. The bridge object itself stays in jsBridges for reuse
     * by addJsBridge.
     */
    @UiThread
    public void recycle(SSWebView webView) {
        if (webView == null)
            return;
        webView.resetForReuse();
        clearJsBridge(webView);
        addToPrimaryPool(webView);
    }

    public void addToPrimaryPool(SSWebView webView) {
        if (webView == null)
            return;
        // A full pool destroys the view instead of keeping it.
        if (primaryPool.size() >= primaryLimit) {
            webView.destroy();
            return;
        }
        // A view that is already listed is not added again, so obtainPrimary can hand it out only
        // once. For example, with primaryLimit at 10 and ten views pooled, an eleventh is
        // destroyed instead.
        if (!primaryPool.contains(webView)) {
            primaryPool.add(webView);
            getPrimarySize();
        }
    }

    @UiThread
    public void recycleIdle(SSWebView webView) {
        if (webView == null)
            return;
        webView.resetForReuse();
        clearJsBridge(webView);
        addToSecondaryPool(webView);
    }

    /**
     * Only the callback is cleared, and the bridge stays mapped to the view. A view that never had
     * a bridge is left alone.
     */
    public void clearJsBridge(SSWebView webView) {
        if (webView == null)
            return;
        JsBridge jsBridge = jsBridges.get(webView);
        if (jsBridge != null) {
            jsBridge.setCallback(null);
        }
    }

    /**
     * Counts the views in both lists together.
     */
    public int getPoolSize() {
        return primaryPool.size() + getSecondarySize();
    }

    public int getPrimarySize() {
        return primaryPool.size();
    }

    /**
     * Takes index 0 while adds append at the end, so views leave in the order they came in.
     * Returns null when the list is empty or the first slot holds null.
     */
    public SSWebView obtainPrimary(Context context, String url) {
        SSWebView webView;
        if (getPrimarySize() > 0) {
            webView = primaryPool.remove(0);
            if (webView == null)
                return null;
            getPrimarySize();
            return webView;
        }
        return null;
    }

    public int getSecondarySize() {
        return secondaryPool.size();
    }

    /**
     * Destroys every non-null view in both lists before emptying them, then clears the container
     * interface map under its monitor.
     */
    public void clearPools() {
        for (SSWebView webView : primaryPool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        primaryPool.clear();
        for (SSWebView webView : secondaryPool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        secondaryPool.clear();
        synchronized (jsInterfaces) {
            jsInterfaces.clear();
        }
    }

    /**
     * Same first-in, first-out hand-out as obtainPrimary, but from the secondary list.
     */
    public SSWebView obtainSecondary(Context context, String url) {
        SSWebView webView;
        if (getSecondarySize() > 0) {
            webView = secondaryPool.remove(0);
            if (webView == null)
                return null;
            getSecondarySize();
            return webView;
        }
        return null;
    }

    /**
     * Same rules as addToPrimaryPool, using secondaryLimit: a full list destroys the view, and a
     * view already listed is ignored.
     */
    public void addToSecondaryPool(SSWebView webView) {
        if (webView == null)
            return;
        if (secondaryPool.size() >= secondaryLimit) {
            webView.destroy();
            return;
        }
        if (!secondaryPool.contains(webView)) {
            secondaryPool.add(webView);
            getSecondarySize();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJsBridge(SSWebView webView, JsBridgeCallback jsBridgeCallback) {
        if (webView == null || jsBridgeCallback == null) {
            return;
        }
        // Reuses the bridge already bound to this view and only swaps its callback.
        JsBridge jsBridge = jsBridges.get(webView);
        if (jsBridge != null) {
            jsBridge.setCallback(jsBridgeCallback);
        } else {
            jsBridge = new JsBridge(jsBridgeCallback);
            jsBridges.put(webView, jsBridge);
        }
        // Registers the bridge on every call, even when the same bridge was found in the map.
        webView.addJavascriptInterface(jsBridge, StringDecryptor.decryptString(new byte[]{}, 173));
    }

    /**
     * Runs inline when called on the main looper. Otherwise it posts to the main handler, so the
     * work may happen after the caller returns.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        HandlerUtils.getMainHandler().post(runnable);
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(final WebViewContainer container, JsMethodCallback jsInterfaceCallback, final String objName) {
        if (container == null || jsInterfaceCallback == null || TextUtils.isEmpty(objName)) {
            return;
        }

        final JsInterfaceHolder jsInterfaceHolder;
        synchronized (jsInterfaces) {
            JsInterfaceHolder existing = jsInterfaces.get(container);
            if (existing != null) {
                existing.setCallback(jsInterfaceCallback);
            } else {
                existing = new JsInterfaceHolder(jsInterfaceCallback);
                jsInterfaces.put(container, existing);
            }
            jsInterfaceHolder = existing;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                container.addJavascriptInterface(jsInterfaceHolder, objName);
            }
        });
    }

    /**
     * Nulls the holder's callback but keeps the holder mapped, so a later addJsInterface for this
     * container reuses it. The interface is removed from the container on the main thread.
     */
    public void removeJsInterface(final WebViewContainer container, final String objName) {
        if (container == null || TextUtils.isEmpty(objName)) {
            return;
        }

        synchronized (jsInterfaces) {
            JsInterfaceHolder jsInterfaceHolder = jsInterfaces.get(container);
            if (jsInterfaceHolder != null) {
                jsInterfaceHolder.setCallback(null);
            }
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                container.removeJavascriptInterface(objName);
            }
        });
    }
}
