/*
 * Lazily created singleton that loads the stored bundle on a background task and then keeps
 * locally cached resources in step with the bundle reported by ExpressManager's holder. The
 * constructor schedules the load, and syncResources returns at once until that load clears the
 * disabled flag. The load then validates the stored bundle through checkBundle and starts a first
 * sync. syncResources uses the loading flag to skip overlapping runs and counts skipped
 * after-loading requests in pendingCount. At its end it runs one more sync if such requests exist
 * and the last sync is older than ten minutes.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.resource.manager.ExpressManager;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.NetworkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

public class ResourceCache extends AbstractResourceCache {

    private static volatile ResourceCache instance;
    private static File cacheDir;

    /**
     * Starts true so that no sync runs before BundleStorage.load has finished; the load task sets
     * it to false.
     */
    private AtomicBoolean disabled = new AtomicBoolean(true);
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Written only by checkBundle, and stays false until a valid current bundle passes isCached.
     */
    private boolean ready = false;

    private AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Counts afterLoading sync requests that arrived while another sync was running;
     * refreshIfStale drains it.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Wall-clock millis of the last sync that finished or found no change; zero until the first
     * one.
     */
    private AtomicLong lastSyncTime = new AtomicLong();

    private ResourceCache() {
        scheduleLoad();
    }

    public static AtomicBoolean getDisabled(ResourceCache cache) {
        return cache.disabled;
    }

    // 通过另一个线程执行 bundle 的加载，本方法立即返回
    private void scheduleLoad() {
        // Order matters: the stored bundle is loaded first so checkBundle and refresh see it, and
        // disabled is cleared before refresh, otherwise syncResources would return immediately.
        TaskExecutor.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 37)) {
            @Override
            public void run() {
                BundleStorage.load();
                getDisabled(ResourceCache.this).set(false);
                checkBundle();
                refresh();
                if (ExpressManager.getInstance().getHolder() != null
                        && NetworkUtils.isNetworkAvailable(ExpressManager.getInstance().getHolder().getContext())) {
                    ExpressManager.getInstance().getHolder().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (ExpressManager.getInstance().getHolder() != null) {
                                ExpressManager.getInstance();
                            }
                        }
                    });
                }
            }
        }, 10);
    }

    public static ResourceCache getInstance() {
        // Double-checked locking on a volatile field, so the constructor, and with it the single
        // load task, runs only once.
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * The directory is memoized. If creating it throws, the error is logged, null is returned and
     * the next call tries again.
     */
    public static File getCacheDir2() {
        if (cacheDir == null) {
            try {
                File cache = CacheDirs.getBaseDir();
                File cacheRoot = new File(cache, NativeDecoder.decodeString(new byte[]{}, 108));
                File dir = new File(cacheRoot, NativeDecoder.decodeString(new byte[]{}, 109));
                dir.mkdirs();
                cacheDir = dir;
            } catch (Throwable e) {
                Logger.e(
                        NativeDecoder.decodeString(new byte[]{}, 190),
                        StringDecryptor.decryptString(new byte[]{}, 74),
                        e);
            }
        }
        return cacheDir;
    }

    private void refreshIfStale() {
        int total = pendingCount.getAndSet(0);
        // Example: with 2 pending requests and the last sync 11 minutes ago (660000 ms > 600000),
        // refresh runs. At 5 minutes the requests are dropped, because the counter was already
        // reset to 0.
        if (total > 0 && System.currentTimeMillis() - lastSyncTime.get() > 10 * 60_000) {
            refresh();
        }
    }

    public ResourceBundle getBundle() {
        return BundleStorage.getCurrent();
    }

    public void checkBundle() {
        ResourceBundle bundle = BundleStorage.getCurrent();
        // A null or invalid current bundle leaves ready unchanged.
        if (bundle != null && bundle.isValid()) {
            boolean ready = isCached(bundle);
            // A bundle whose resources fail isCached is removed from both memory and storage.
            if (!ready)
                BundleStorage.clear();
            this.ready = ready;
        }
    }

    /**
     * @return true: 资源包存在且已就绪，false: 不存在或未就绪
     */
    public boolean isReady() {
        return ready;
    }

    public void refresh() {
        syncResources(false);
    }

    public boolean isCached(ResourceBundle bundle) {
        if (bundle == null)
            return false;
        // Passing any one of the three checks is enough: child bundles, the config file list, or
        // the resource list.
        if (isAllValid(bundle.getChildren())
                || isFileListValid(bundle.getConfig())
                || isResourcesValid(bundle.getResources()))
            return true;
        return false;
    }

    @Override
    public File getCacheDir() {
        return getCacheDir2();
    }

    public void syncResources(boolean afterLoading) {
        if (getDisabled(this).get()) {
            return;
        }
        try {

            // While a sync is in progress, new calls return at once; only afterLoading calls are
            // remembered for a later rerun.
            if (loading.get()) {
                if (afterLoading) {
                    pendingCount.getAndIncrement();
                }
                return;
            }
            loading.set(true);

            ResourceBundle remote =
                    ExpressManager.getInstance().getHolder().getBundle();
            ResourceBundle local = BundleStorage.getCurrent();

            // A missing or invalid remote bundle records download state 109 and ends the sync
            // without touching the local bundle.
            if (remote == null || !remote.isValid()) {
                loading.set(false);
                setDownloadState(109);
                return;
            }

            // When nothing changed, the timestamp is still updated, so the ten-minute staleness
            // window restarts.
            if (!BundleStorage.isChanged(remote)) {
                loading.set(false);
                lastSyncTime.set(System.currentTimeMillis());
                return;
            }
            if (ExpressManager.getInstance().getHolder()!=null){
                // The WebView pools are cleared on the holder's handler thread before the bundle
                // is switched.
                ExpressManager.getInstance().getHolder().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewPool.getInstance().clearPools();
                    }
                });
            }

            // From here getCurrent returns the remote bundle; the previous one is still held in
            // local for the diffs below.
            BundleStorage.setCurrent(remote);

            // 下载更新文件
            boolean zipReady;
            // The zip route is tried only when the config has a non-empty hash, and its result
            // comes from downloadAndUnzip.
            zipReady = remote.getConfig() != null && !TextUtils.isEmpty(remote.getConfig().getHash()) && downloadAndUnzip(remote.getConfig().getHash());
            boolean shouldSave = zipReady;

            List<ResourceBundle.ResourceItem> updatedFiles = null;
            // With child bundles present, shouldSave depends only on getUpdateResources returning
            // a list, which overrides the zip result.
            if (remote.getChildren().size() != 0) {
                updatedFiles = getUpdateResources(remote, local);
                shouldSave = updatedFiles != null;
            }

            // If the zip route failed, missing resources are fetched, and their outcome alone
            // decides shouldSave; any child updates are merged into the same list.
            if (!zipReady) {
                List<ResourceBundle.ResourceItem> downloadedFiles = getMissingResources(remote, local);
                boolean success;
                if (updatedFiles != null && downloadedFiles != null) {
                    updatedFiles.addAll(downloadedFiles);
                } else if (downloadedFiles != null) {
                    updatedFiles = downloadedFiles;
                }
                success = downloadedFiles != null;
                if (downloadedFiles == null) {
                    loading.set(false);
                }
                shouldSave = success;
            }
            // The bundle is persisted only when downloads succeeded and the remote bundle passes
            // isCached, after which the changed items go to clearResources.
            if (shouldSave && isCached(remote)) {
                BundleStorage.setCurrent(remote);
                BundleStorage.save();
                clearResources(updatedFiles);
            }

            // checkBundle may still remove the new bundle if its resources are not cached.
            checkBundle();
            loading.set(false);
            lastSyncTime.set(System.currentTimeMillis());

            // Drains afterLoading requests that were skipped during this run.
            refreshIfStale();
        } catch (Throwable e) {
        }
    }
}
