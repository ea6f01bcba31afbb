/*
 * Keeps a disk cache of template resources and serves them to WebViews when a page requests a
 * matching URL. A TemplateInfo config is read from a file in the cache directory into a static
 * shared reference. refreshAsync then, on a pool thread, loads that file, checks its resources,
 * and compares it with the SDK's current config, rewriting the file and pruning resources when an
 * update is needed. The available flag, set only by checkAvailability, gates interceptResource,
 * which answers from a cached file only when that file's MD5 equals the path value recorded for
 * the resource.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.cache;

import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.adexpress.cache.AbstractResourceCache;
import com.bytedance.sdk.component.adexpress.resource.cache.CacheStorage;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.adexpress.util.WebResourceUtils;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.Md5Utils;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ResourceCache extends AbstractResourceCache {

    private static volatile ResourceCache instance;
    /**
     * Shared by all instances; null means nothing is loaded, and loadConfigFromFile reads the disk
     * only while it is null.
     */
    private static AtomicReference<TemplateInfo> cachedConfig = new AtomicReference<>(null);

    /**
     * Set while updateCache runs, so a concurrent call returns at once instead of starting a
     * second update.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    /**
     * Written only by checkAvailability and read by isReady; while false, findResourceFile returns
     * null for every URL.
     */
    private AtomicBoolean available = new AtomicBoolean(false);

    private static volatile File cacheDir;

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance
     * without taking the lock.
     */
    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }


    private void loadConfigFromFile() {
        InputStream inputStream = null;
        try {
            if (cachedConfig.get() != null) {
                return;
            }
            File cacheDir = getCacheDir();
            File configFile = new File(cacheDir, NativeDecoder.decodeString(new byte[]{}, 107));
            // length() is 0 for a missing file, so the size test also rejects absent files before
            // the existence checks run.
            Long len = configFile.length();
            if (len <= 0 || !configFile.exists() || !configFile.isFile()) {
                return;
            }
            // The buffer is sized to the whole file, so the JSON is parsed in one piece.
            byte[] filecontent = new byte[len.intValue()];

            inputStream = new FileInputStream(configFile);
            inputStream.read(filecontent);
            String json = new String(filecontent, NativeDecoder.decodeString(new byte[]{}, 200));
            TemplateInfo info = TemplateInfo.fromJson(new JSONObject(json));
            cachedConfig.set(info);
        } catch (Throwable e) {
            Logger.error(StringDecryptor.decryptString(new byte[]{}, 37), NativeDecoder.decodeString(new byte[]{}, 62), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.printStackTrace(e);
                }
            }
        }
    }

    public static void preload(ResourceCache cache) {
        cache.loadConfigFromFile();
    }

    /**
     * 清理缓存目录中的资源并重置内存中的配置
     */
    public void clearCache() {
        // Deletes the files listed by the current config, then drops it from memory; the available
        // flag is not reset here.
        AbstractResourceCache.deleteBundleFiles(getCacheDir(), cachedConfig.get(), NativeDecoder.decodeString(new byte[]{}, 234));

        cachedConfig.set(null);
    }

    public boolean isReady() {
        // The null check lets isReady return false instead of throwing if the flag were absent.
        return available != null && available.get();
    }

    public void refreshAsync() {
        // The order matters: load the saved config, validate it, then compare it with the SDK's
        // config; any exception is swallowed.
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 131)) {
            @Override
            public void run() {
                try {
                    preload(ResourceCache.this);
                    checkAvailability();
                    updateCache();
                } catch (Throwable ignored) {

                }
            }
        });
    }

    public void updateCache() {
        try {
            // Every normal return below clears the flag; an exception caught at the end leaves it
            // set.
            if (updating.get()) {
                return;
            }
            updating.set(true);

            // 获取本地最新配置
            TemplateInfo newInfo = new TemplateInfo(SdkContext.getInstance().getConfig(2));
            // 获取当前内存中的配置
            TemplateInfo currentInfo = cachedConfig.get();

            // 校验配置内容的合法性
            if (!newInfo.isValid()) {
                updating.set(false);
                return;
            }
            // 判断是否需要更新
            if (!AbstractResourceCache.needsUpdate(currentInfo, newInfo)) {
                updating.set(false);
                return;
            }

            // 在主线程清理WebView池
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    WebViewPool.getInstance().clearPools();
                }
            });

            // 获取缺失的资源列表
            List<ResourceBundle.ResourceItem> removeResults = getMissingResources(newInfo, currentInfo);
            // A null list means the update cannot proceed; a non-null list, even an empty one,
            // holds the old resources to delete once the new config is stored.
            boolean canUpdate = removeResults != null;
            if (removeResults == null) {
                updating.set(false);
            }
            if (canUpdate) {
                // 校验本地资源的合法性
                if (isResourcesValid(newInfo.getResources())) {
                    // 如果资源校验合法，更新内存中的缓存
                    cachedConfig.set(newInfo);
                    // 将最新的配置内容更新到本地磁盘
                    AbstractResourceCache.writeBundleToFile(getCacheDir(),cachedConfig.get(), StringDecryptor.decryptString(new byte[]{}, 185));
                    // 清理列表中的资源
                    clearResources(removeResults);
                }
            }
            // Recomputes availability against whichever config is now cached, the new one or the
            // old one.
            checkAvailability();
            updating.set(false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * When no valid config is cached, the flag keeps its previous value; invalid resources wipe
     * the cache and set it false.
     */
    public void checkAvailability() {
        boolean flag = false;
        TemplateInfo info = cachedConfig.get();
        if (info != null && info.isValid()) {
            flag = isResourcesValid(info.getResources());
            if (!flag) {
                clearCache();
            }
            available.set(flag);
        }
    }

    public void clearDiskCache() {
        try {
            clearCache();
            File cacheDir = getCacheDir();
            if (cacheDir == null) {
                return;
            }

            if (!cacheDir.exists()) {
                return;
            }
            // Removes the parent directory when there is one, so the whole subtree created under
            // the storage root goes, not just the cache folder.
            if (cacheDir.getParentFile() != null) {
                FileUtils.deleteFile(cacheDir.getParentFile());
            } else {
                FileUtils.deleteFile(cacheDir);
            }
        } catch (Throwable e) {

            Logger.printStackTrace(e);
        }
    }

    @Override
    public File getCacheDir() {
        // Built lazily and stored in the static field; if building fails, null is returned and the
        // next call tries again.
        if (cacheDir == null) {
            try {
                File rootDir = CacheStorage.getRootDir();
                File parentDir = new File(rootDir, StringDecryptor.decryptString(new byte[]{}, 122));
                File cacheDir = new File(parentDir, StringDecryptor.decryptString(new byte[]{}, 32));

                // mkdirs makes the intermediate directory as well, and its result is not checked.
                cacheDir.mkdirs(); // 创建目录

                this.cacheDir = cacheDir;
            } catch (Throwable e) {
                Logger.error(NativeDecoder.decodeString(new byte[]{}, 11), NativeDecoder.decodeString(new byte[]{}, 198), e);
            }
        }
        return cacheDir;
    }


    /**
     * Cached files are named by the MD5 of their URL; only the first config entry with an equal
     * URL is examined.
     */
    private File findResourceFile(String url) {
        if (isReady()) {
            TemplateInfo info = cachedConfig.get();
            if (info == null) {
                return null;
            }
            for (ResourceBundle.ResourceItem resource : info.getResources()) {
                if (resource.getUrl() == null || !resource.getUrl().equals(url)) {
                    continue;
                }
                String fileName = Md5Utils.md5(resource.getUrl());

                File file = new File(getCacheDir(), fileName);
                String md5 = Md5Utils.fileMd5(file);
                // The entry's path field holds the expected MD5, so a changed or partly written
                // file fails this test and is not served.
                if (resource.getPath() != null && resource.getPath().equals(md5)) {
                    return file;
                }
                // 只检查第一个匹配的资源
                return null;
            }
            return null;
        }
        return null;

    }

    /**
     * 拦截网络资源
     *
     * @param webView      webview
     * @param resourceType 资源类型
     * @param resourceUrl  资源地址
     * @return 返回拦截后内容
     */
    public WebResourceResponse interceptResource(WebView webView, WebResourceUtils.Type resourceType, String resourceUrl) {
        try {
            // Empty or null URLs fall through to the network.
            if (TextUtils.isEmpty(resourceUrl)) return null;
            // 不拦截html
            if (resourceType == WebResourceUtils.Type.HTML) {
                return null;
            }

            File file = findResourceFile(resourceUrl);
            if (file == null) {
                return null;
            }

            // The MIME type comes from the resource type, and the open stream is handed to the
            // WebView to read.
            WebResourceResponse response = new WebResourceResponse(resourceType.getType(), StringDecryptor.decryptString(new byte[]{}, 127),
                    new FileInputStream(file));
            return response;
        } catch (Throwable t) {
            // Any failure, such as the file being deleted after the check, is logged and the
            // request goes to the network.
            Logger.error(NativeDecoder.decodeString(new byte[]{}, 53), NativeDecoder.decodeString(new byte[]{}, 176), t);
        }
        return null;
    }
}
