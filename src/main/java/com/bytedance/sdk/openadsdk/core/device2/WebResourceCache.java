/*
 * Keeps downloaded web resource bundles on disk and serves them back to a WebView in place of
 * network loads. preloadAll first deletes cached directories whose id is no longer configured,
 * then preloadResource downloads each set's archive and unzips it into a per-set subdirectory on
 * the thread pool. matchByUrl picks the configured sets whose title occurs in a request path, and
 * interceptRequest maps that path onto a file inside a set's directory and wraps it in a
 * WebResourceResponse. Each hit refreshes the directory's modification time, which clearExpired
 * reads to drop entries unused for a week; the shared loadingUrls set stops concurrent downloads
 * of the same URL.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.ResourceCacheManager;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

public class WebResourceCache {

    /**
     * URL 加载状态
     */
    private final Set<String> loadingUrls = Collections.synchronizedSet(new HashSet<String>());

    private static volatile WebResourceCache instance;
    private String cacheDir;

    /**
     * Double-checked lazy singleton; the volatile field makes the fully constructed instance
     * visible to threads that skip the lock.
     */
    public static WebResourceCache getInstance() {
        if (instance == null) {
            synchronized (WebResourceCache.class) {
                if (instance == null) {
                    instance = new WebResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the cache root under the plugin base directory on first use and caches its path; if
     * creation throws, the field stays empty and the next call tries again.
     */
    private String getCacheDir() {
        if (TextUtils.isEmpty(this.cacheDir)) {
            try {
                File dir = new File(PluginDirUtils.getBaseDir(SdkContext.getContext()), NativeDecoder.decodeString(new byte[]{}, 63));
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                this.cacheDir = dir.getAbsolutePath();
            } catch (Throwable e) {
                Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 156), NativeDecoder.decodeString(new byte[]{}, 78) + e);
            }
        }

        return this.cacheDir;
    }

    /**
     * Pruning runs before any download, so a directory for an id that has been dropped is deleted
     * even if a new set would later reuse its name.
     */
    public void preloadAll(List<ResourceCacheManager.ResourceSet> sets, ResourceCacheManager.ConfigListener listener) {
        removeUnusedDirs(sets, listener);
        for (ResourceCacheManager.ResourceSet set : sets) {
            preloadResource(set, listener);
        }
    }

    /**
     * Cache subdirectory names are read as an id, a separator, then a hash of the group name, so
     * every subdirectory must contain the separator or the substring calls throw. A directory
     * whose id matches and whose hash matches the current group name means the set is already
     * cached and nothing is downloaded; a matching id with a different hash is deleted and
     * reported as removed before a fresh download.
     */
    private void preloadResource(final ResourceCacheManager.ResourceSet resourceSet, final ResourceCacheManager.ConfigListener listener) {
        final ResourceCacheManager.ResourceGroup first = resourceSet.getFirstGroup();
        final String url = first.getGroupId();
        // A download for this URL is already in flight, so a second one is not started.
        if (loadingUrls.contains(url)) {
            return;
        }
        File file = new File(getCacheDir());
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File target : files) {
                    if (target.isDirectory()) {
                        String targetName = target.getName();
                        String idName = targetName.substring(0, targetName.indexOf(NativeDecoder.decodeString(new byte[]{}, 138)));
                        String hashName = targetName.substring(targetName.indexOf(StringDecryptor.decryptString(new byte[]{}, 2)) + 1);
                        // 只判断 id 是否一样.
                        if (idName.equals(resourceSet.getId())) {
                            // 判断 hash 是否一样.
                            if (hashName.equals(HashUtils.hash(first.getGroupName()))) {
                                return;
                            } else {
                                // 删除之前的 hash 目录.
                                FileUtils.delete(target);
                                if (listener != null) {
                                    // 通知列表更新.
                                    listener.onRemoved(findByName(resourceSet.getId()));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Marked only after the directory scan, so a set that is already up to date never enters
        // the loading set.
        loadingUrls.add(url);

        // The archive is written into the cache root under the hash of its URL, which keeps two
        // sets with different URLs from writing to the same temporary file.
        final String verlidCode = HashUtils.hash(url);
        File verlidFile = new File(getCacheDir(), verlidCode);
        CacheFileLoader loader = AdRequestFactory.getInstance().getClient().newFileLoader();
        loader.setUrl(url);
        loader.initPaths(verlidFile.getParent(), verlidFile.getName());
        loader.download(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader loader2, final HttpResponse response) {
                // The URL is released before the unzip starts, so a later preload of the same set
                // may begin while extraction is still running.
                WebResourceCache.getLoadingUrls(WebResourceCache.this).remove(url);
                if (response.isSuccessful() && response.getFile() != null && response.getFile().exists()) {
                    // Extraction runs on the thread pool rather than in the network callback; the
                    // archive is deleted afterwards whether or not unzip succeeded.
                    ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 153)) {
                        @Override
                        public void run() {
                            try {
                                String absolutePath = response.getFile().getAbsolutePath();
                                // The target directory is the set's cache key, created on demand,
                                // and onAdded is called only when unzip returns without throwing.
                                ZipUtils.unzip(absolutePath, WebResourceCache.resolveSubDir(WebResourceCache.this, resourceSet.getCacheKey()));
                                if (listener != null) {
                                    listener.onAdded(resourceSet);
                                }
                            } catch (Throwable e) {
                                Logger2.error(StringDecryptor.decryptString(new byte[]{}, 91), StringDecryptor.decryptString(new byte[]{}, 191) + WebResourceCache.resolveSubDir(WebResourceCache.this, resourceSet.getCacheKey()), e);
                            }

                            try {
                                response.getFile().delete();
                            } catch (Throwable e) {
                            }
                        }
                    }, 5);
                    return;
                }
                // Reached for an unsuccessful response or one with no file on disk; nothing is
                // extracted and the listener is not told.
                Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 18), NativeDecoder.decodeString(new byte[]{}, 242) + url);
            }

            @Override
            public void onFailure(BaseLoader loader2, IOException exception) {
                WebResourceCache.getLoadingUrls(WebResourceCache.this).remove(url);
                Logger2.warn(StringDecryptor.decryptString(new byte[]{}, 20), StringDecryptor.decryptString(new byte[]{}, 23) + url);
            }
        });
    }

    /**
     * Static accessors let the anonymous callback classes reach the private directory helper and
     * loading set through an explicit instance.
     */
    public static String resolveSubDir(WebResourceCache webResourceCache, String str) {
        return webResourceCache.ensureSubDir(str);
    }

    public static Set getLoadingUrls(WebResourceCache webResourceCache) {
        return webResourceCache.loadingUrls;
    }

    /**
     * Returns the absolute path of a child of the cache root, creating it first if absent, so
     * callers always receive an existing directory path.
     */
    private String ensureSubDir(String subDir) {
        File file = new File(getCacheDir(), subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Per-path hit and miss counters; the atomic counters let one instance held in a shared map be
     * updated from several request threads.
     */
    public static class ResourceStats {

        private final String url;
        private final AtomicInteger successCount = new AtomicInteger(0);
        private final AtomicInteger failCount = new AtomicInteger(0);

        public ResourceStats(String url) {
            this.url = url;
        }

        public int getFailCount() {
            return failCount.get();
        }

        public void recordSuccess() {
            successCount.incrementAndGet();
        }

        public void recordFailure() {
            failCount.incrementAndGet();
        }

        public String getUrl() {
            return url;
        }

        public int getSuccessCount() {
            return successCount.get();
        }

    }

    /**
     * 移除没有使用的配置文件:
     * 本地缓存过多资源,但是现在不需要
     */
    public void removeUnusedDirs(List<ResourceCacheManager.ResourceSet> resourceSet, ResourceCacheManager.ConfigListener listener) {
        // Only directories are examined, and they are compared by the id prefix alone, so a set
        // whose content hash changed is left for preloadResource to handle.
        File file = new File(getCacheDir());
        if (file.exists()) {
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });
            if (files != null) {
                for (File f : files) {
                    // 目录名由 id 和 hash 组成, 只对比 id.
                    String idName = f.getName().substring(0, f.getName().indexOf(NativeDecoder.decodeString(new byte[]{}, 98)));
                    boolean hasLocalId = false;
                    for (ResourceCacheManager.ResourceSet set : resourceSet) {
                        if (set.getId().equals(idName)) {
                            hasLocalId = true;
                            break;
                        }
                    }

                    if (!hasLocalId) {
                        FileUtils.delete(f);
                        if (listener != null) {
                            listener.onRemoved(findByName(idName));
                        }
                    }
                }
            }
        }
    }


    /**
     * Looks the id up in the global set list, not in the list passed to the caller, so it returns
     * null when that list has no set with the id.
     */
    public static ResourceCacheManager.ResourceSet findByName(String idName) {
        if (ResourceCacheManager.getResourceSets().isEmpty()) {
            return null;
        }
        for (ResourceCacheManager.ResourceSet set : ResourceCacheManager.getResourceSets()) {
            if (set.getId().equals(idName)) {
                return set;
            }
        }
        return null;
    }

    /**
     * Refreshing the modification time on each hit is what keeps a used directory from being
     * removed by clearExpired; tracker failures are ignored.
     */
    private void recordFile(File file) {
        touchFile(file);
        try {
            AdSdkManager.getInstance().getCacheTracker().track(file);
        } catch (Throwable e) {
        }
    }

    /**
     * When setting the time fails, the file is renamed to itself and a debug line is logged if its
     * timestamp is still older than now; any error is swallowed.
     */
    private void touchFile(File file) {
            try {
                if (file.exists()) {
                    long currentTime = System.currentTimeMillis();
                    if (!file.setLastModified(currentTime)) {
                        file.renameTo(file);
                        if (file.lastModified() < currentTime) {
                            Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 13), StringDecryptor.decryptString(new byte[]{}, 34) + new Date(file.lastModified()) + NativeDecoder.decodeString(new byte[]{}, 216) + file.getAbsolutePath());
                        }
                    }
                }
            } catch (Throwable e) {
            }
    }

    /**
     * 直接匹配 url 地址.
     */
    public List<ResourceCacheManager.ResourceSet> matchByUrl(String urlString) {
        // Returns null when caching is disabled, no sets are configured, the path is empty, or the
        // URL cannot be parsed; otherwise it returns a list, which may be empty. Only the path
        // takes part, so a path of /static/lib/a.js matches a set titled lib/ whatever the host or
        // query.
        if (!ResourceCacheManager.enabled) return null;
        if (ResourceCacheManager.getResourceSets().isEmpty()) {
            return null;
        }

        List<ResourceCacheManager.ResourceSet> matchedResources = new ArrayList<>();
        try {
            String url = new URL(urlString).getPath();
            if (url == null || url.isEmpty()) {
                return null;
            }
            for (ResourceCacheManager.ResourceSet item : ResourceCacheManager.getResourceSets()) {
                if (url.contains(item.getTitle())) {
                    matchedResources.add(item);
                }
            }
            return matchedResources;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Tries each given set in order and returns on the first whose directory holds the file; a
     * miss returns the response that was passed in. Sets should come from matchByUrl: if a title
     * is absent from the path, indexOf gives -1, substring throws, and the catch returns the
     * incoming response without counting a miss.
     */
    public WebResourceResponse interceptRequest(WebResourceResponse response, String urlString, List<ResourceCacheManager.ResourceSet> resources, Map<String, ResourceStats> statsMap) {
        FileInputStream fis;
        String url;
        try {
            url = new URL(urlString).getPath();
            ResourceStats stats;
            if (statsMap != null) {
                stats = statsMap.get(url);
                if (stats == null) {
                    stats = new ResourceStats(url);
                    statsMap.put(url, stats);
                }
            } else {
                stats = new ResourceStats(url);
            }
            String mimeType = StringDecryptor.decryptString(new byte[]{}, 82);
            for (ResourceCacheManager.ResourceSet resource : resources) {
                int index = url.indexOf(resource.getTitle());
                // Everything from the title onward, with the title removed, becomes the relative
                // file name; for path /x/res/app.js and title res/ the index is 3 and the result
                // is app.js.
                String fileName = url.substring(index).replace(resource.getTitle(), "");
                File baseDir = new File(ensureSubDir(resource.getCacheKey()));
                File file = new File(baseDir, fileName);
                // Canonical paths are compared, so a name such as ../other.js that resolves
                // outside the set's directory is skipped instead of opened.
                if (!isInsideDir(baseDir, file)) {
                    continue;
                }
                if (file.exists()) {
                    fis = new FileInputStream(file);
                    if (response == null) {
                        // The MIME type is taken from the getFilePath value of the item whose file
                        // name matches; if none matches, the default decoded value is kept.
                        for (ResourceCacheManager.ResourceItem item : resource.getFirstGroup().getItems()) {
                            if (TextUtils.equals(item.getFileName(), file.getName())) {
                                mimeType = item.getFilePath();
                                break;
                            }
                        }
                        response = new WebResourceResponse(mimeType, NativeDecoder.decodeString(new byte[]{}, 67), fis);
                        // 只有新建的响应才计入命中
                        stats.recordSuccess();
                    }
                    response.setData(fis);
                    recordFile(new File(ensureSubDir(resource.getCacheKey())));
                    return response;
                }
            }

            // Counted only when no set yielded an existing file inside its directory.
            stats.recordFailure();

        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Adding the trailing separator stops a sibling such as baseDir2 from passing as inside
     * baseDir because of a shared prefix.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public void clearExpired(ResourceCacheManager.ConfigListener listener) {
        try {
            // 7 days in milliseconds is 604,800,000, which still fits in an int, so the product
            // does not overflow before widening to long.
            long liveWeek = 7 * 24 * 60 * 60 * 1000; // 一周
            File cacheDir = new File(getCacheDir());
            File[] files = cacheDir.listFiles();
            // Every top-level entry older than a week is deleted and reported by its id prefix;
            // any failure in one entry is skipped, and a failure outside the loop ends the sweep
            // without error.
            for (File file : files) {
                if (System.currentTimeMillis() - file.lastModified() >= liveWeek) {
                    try {
                        FileUtils.delete(file);
                        String idName = file.getName().substring(0, file.getName().indexOf(NativeDecoder.decodeString(new byte[]{}, 201)));
                        if (listener != null) {
                            listener.onRemoved(findByName(idName));
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

}
