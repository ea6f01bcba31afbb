/*
 * Keeps an in-memory map of cache entries keyed by file name, filled once from a JSON array stored
 * in AppConfig when the singleton is first built. updateFromJson pulls nested preload arrays out
 * of a JSON payload and merges them into the map on the handler 20000 ms later. Under the lock,
 * the merge is followed by evicting expired and over-limit entries, downloading missing files,
 * saving the manifest and deleting the evicted files. After the lock is released, evictFiles
 * removes files in the cache directory that no entry names, once the directory holds more files
 * than the adjusted limit. pendingNames tracks downloads in flight, and download callbacks clear
 * it under the same lock.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.NetworkClient;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import app.common.text.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告缓存管理
 * </p>
 * - 管理一份持久化的 JSON 清单
 * - 合并下发的清单，控制缓存上限（超过则删除多余条目）
 * - 下载缺失文件，过期/超出上限的条目清理对应文件
 */
public class FileCacheManager {
    /**
     * 已缓存的文件条目列表，以文件名为 key
     */
    private Map<String, CacheEntry> entries = new HashMap<>();
    /**
     * 挂锁
     */
    private ReentrantLock lock = new ReentrantLock();

    public static FileCacheManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The holder's static field is initialised when Holder is first loaded, on the first
     * getInstance call, and class initialisation guarantees a single instance across threads.
     */
    public static final class Holder {
        private static final FileCacheManager INSTANCE = new FileCacheManager();

        public static FileCacheManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 初始化文件缓存管理
     */
    private FileCacheManager() {
        String cacheJson = AppConfig
                .getInstance()
                .getString(StringDecryptor.decryptString(new byte[]{}, 220), ""); 
        // The empty default means no manifest has been saved yet, so the map stays empty.
        if (TextUtils.isEmpty(cacheJson)) {
            return;
        }
        try {
            // A manifest that fails to parse is swallowed by the catch, leaving the map with
            // whatever was added before the throw.
            JSONArray jsonArray = new JSONArray(cacheJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                addEntry(jsonObject); 
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 添加条目
     */
    private void addEntry(JSONObject jsonObject) {
        if (jsonObject != null) {
            CacheEntry item = new CacheEntry(jsonObject);
            // A later entry with the same file name replaces the earlier one, so synced data
            // overrides the stored record for that name.
            entries.put(item.getFileName(), item); 
        }
    }

    /**
     * 更新缓存项，延迟20s之后更新数据缓存
     */
    public void updateFromJson(JSONObject srcJson) {
        // extractPreloadArrays returns an empty array rather than null when nothing is found, and
        // in that case nothing is scheduled.
        final JSONArray srcArray = extractPreloadArrays(srcJson);
        if (srcArray != null && srcArray.length() != 0) {
            HandlerUtils
                    .getHandler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            srcArray.length();
                            // Runs on the handler's thread after the 20000 ms delay; syncEntries
                            // takes the lock itself.
                            syncEntriesFrom(FileCacheManager.this, srcArray); 
                        }
                    }, 20000);
        }
    }

    /**
     * 将json中，缓存预加载列表的数据提取抽离到一个独立的JSONArray
     */
    private JSONArray extractPreloadArrays(JSONObject srcJson) {
        // The outer array's object elements may each carry an inner array, and inner items are
        // concatenated in order. For example, [{k:[a,b]}, 5, {}, {k:[c]}] gives [a,b,c]. Inner
        // items are copied as they are; non-object items are later ignored by addEntry because
        // optJSONObject returns null for them.
        JSONArray dstArray = srcJson.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 137)); 
        JSONArray preloadArray = new JSONArray();

        if (dstArray == null) {
            return preloadArray;
        }
        for (int i = 0; i < dstArray.length(); i++) {
            JSONObject dstArrayJson = dstArray.optJSONObject(i);

            if (dstArrayJson == null) {
                continue;
            }
            JSONArray dstJson = dstArrayJson.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 175)); 
            if (dstJson != null) {
                for (int j = 0; j < dstJson.length(); j++) {
                    Object p = dstJson.opt(j);
                    preloadArray.put(p);
                }
            }
        }
        return preloadArray;
    }

    /**
     * 同步条目
     *
     * @param src json源归档
     */
    public static void syncEntriesFrom(final FileCacheManager dst, final JSONArray src) {
        dst.syncEntries(src);
    }

    /**
     * 同步条目
     *
     * @param src json源归档
     */
    private void syncEntries(final JSONArray src) {
        // Eviction is collected before downloading so evicted entries are not fetched, and saving
        // follows so the manifest omits them. The returned count of missing files is carried out
        // of the lock to evictFiles.
        int evictionSize = 0;
        try {
            lock.lock();
            int entrySize = src.length();
            for (int i = 0; i < entrySize; i++) {
                JSONObject jsonObj = src.optJSONObject(i);
                addEntry(jsonObj); 
            }
            //过滤过期及超出上限的条目，稍后删除其文件
            Map<String, CacheEntry> needEvictions = collectEvictable(); 
            //下载缺失的缓存文件
            evictionSize = downloadMissing(); 
            //保存缓存清单
            saveEntries(); 
            //删除被逐出条目的文件
            delete(needEvictions); 
        } finally {
            // evictFiles runs after the lock is released and reads the map without holding it.
            lock.unlock();
        }
        //删除清单之外的文件
        evictFiles(evictionSize);
    }


    /**
     * 过滤过期的，以及超出上限的广告条目
     *
     * @return 逐出的文件列表
     */
    private Map<String, CacheEntry> collectEvictable() {
        //过滤、保存需要驱逐出数据文件以及数据条目
        Map<String, CacheEntry> evictionEntries = new HashMap<>();
        //第一次提取 --- 过期项
        List<CacheEntry> filteredEntries = new ArrayList<>();
        //缓存过期的删除
        for (Iterator<Map.Entry<String, CacheEntry>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, CacheEntry> entity = it.next();
            // Expired entries leave the map first, so the overflow below is measured only against
            // entries still valid.
            if (entity.getValue().isExpired()) {
                evictionEntries.put(entity.getKey(), entity.getValue());
                it.remove();
            } else {
                filteredEntries.add(entity.getValue());
            }
        }
        int cacheLimit = SdkContext.getInstance().getCacheLimit();
        // Example: limit 10, 14 entries, 2 expired, 12 remain, overflow 2. The two entries
        // accessed longest ago are evicted. filteredEntries holds exactly the remaining entries,
        // so indexes 0 to overflowCount-1 are in range.
        int overflowCount = entries.size() - cacheLimit;
        //执行到这里，就剩下可用的缓存，需要再校验可用的缓存，数据量是否超标
        if (overflowCount > 0) {
            //按照最后一次访问时间升序，如果访问时间一致，则按照最后一次修改文件的时间升序
            Collections.sort(filteredEntries, new Comparator() {
                @Override
                public int compare(Object left, Object right) {
                    return compareEntries((CacheEntry) left, (CacheEntry) right);
                }

                /**
                 * 比较访问文件时间
                 */
                public int compareEntries(CacheEntry left, CacheEntry right) {
                    long l = left.getLastAccessTime();
                    long r = right.getLastAccessTime();

                    // Ties on access time fall back to file modification time. Long.signum narrows
                    // the long difference without the overflow a cast to int could cause.
                    long result = l - r;
                    if (result == 0L) {
                        String cacheDir = VideoCacheDirs.getDefaultCachePath();
                        result = left.getLastModified(cacheDir) - right.getLastModified(cacheDir); 
                    }
                    return Long.signum(result);
                }
            });
            //删除超标的部分
            for (int i = 0; i < overflowCount; i++) {
                CacheEntry item = filteredEntries.get(i);
                entries.remove(item.getFileName());
                evictionEntries.put(item.getFileName(), item);
            }
        }
        return evictionEntries;
    }

    /**
     * Failures from deleteFile are ignored; the entries have already left the map and the saved
     * manifest.
     */
    private void delete(Map<String, CacheEntry> evicted) {
        for (String key : evicted.keySet()) {
            CacheEntry item = evicted.get(key);
            item.deleteFile(VideoCacheDirs.getDefaultCachePath());
        }
    }

    /**
     * Serialises the whole map in HashMap iteration order, replacing the stored manifest.
     */
    private void saveEntries() {
        JSONArray dstJsonArr = new JSONArray();
        for (String key : entries.keySet()) {
            CacheEntry cacheEntry = entries.get(key);
            if (cacheEntry == null) {
                continue;
            }
            dstJsonArr.put(cacheEntry.toJson()); 
        }
        String cacheJson = dstJsonArr.toString();
        AppConfig
                .getInstance()
                .putString(NativeDecoder.decodeString(new byte[]{}, 43), cacheJson); 
    }

    /**
     * 下载所有补齐的缓存
     */
    private int downloadMissing() {
        // A file counts as missing when it is absent or has zero length. It is counted even when
        // its download is already in flight, so the count reflects files not yet on disk.
        int missingEntries = 0;
        for (String key : entries.keySet()) {
            CacheEntry item = entries.get(key);
            VideoRequest task = buildDownloadTask(item);
            if (task == null) {
                continue;
            }
            //下载文件夹对象
            String dir = task.getCacheDir();
            //文件名称
            String fileName = task.getFileName();
            //下载链接
            String url = task.getUrl();
            //需要保存的下载文件对象
            File localFile = new File(dir, fileName);
            // Request paths resolving outside the cache directory are skipped without counting or
            // downloading.
            if (!isInsideDir(dir, localFile)) {
                continue;
            }
            if (!localFile.exists() || localFile.length() <= 0) {
                missingEntries++;
                if (pendingNames.contains(fileName)) {
                    //该文件已在下载中，跳过
                    Logger2
                            .debug(StringDecryptor.decryptString(new byte[]{}, 59),
                                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 36)).append(fileName).append(NativeDecoder.decodeString(new byte[]{}, 34)).toString()); 
                    continue;
                }
                // The name is marked before the download starts, so a sync arriving mid-download
                // skips it.
                pendingNames.add(fileName);
                startDownload(url, dir, fileName);
            }
        }
        return missingEntries;
    }

    /**
     * 保存下载中的任务
     */
    private Set<String> pendingNames = new HashSet<>();

    /**
     * Download callbacks may arrive on another thread, so removal takes the same lock that guards
     * the set's use in downloadMissing.
     */
    private void unmarkDownloading(String fileName) {
        try {
            lock.lock();
            pendingNames.remove(fileName);
        } finally {
            lock.unlock();
        }
    }

    private NetworkClient getCacheClient() {
        return AdRequestFactory
                .getInstance()
                .getNetworkClient(); 
    }

    /**
     * Success and failure both clear the pending mark. A failed file stays missing and is retried
     * on the next sync.
     */
    private void startDownload(final String url, final String dir, final String fileName) {
        CacheFileLoader task = getCacheClient().createSession();
        task.setUrl(url);
        task.initPaths(dir, fileName);
        task.download(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader task, HttpResponse target) {
                onDownloadFinished(FileCacheManager.this, fileName);
            }

            @Override
            public void onFailure(BaseLoader task, IOException ioe) {
                Logger2
                        .info(NativeDecoder.decodeString(new byte[]{}, 185),
                                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 209)).append(url).append(NativeDecoder.decodeString(new byte[]{}, 184)).append(ioe).toString()); 
                onDownloadFinished(FileCacheManager.this, fileName);
            }
        });
    }

    public static void onDownloadFinished(final FileCacheManager dst, final String fileName) {
        dst.unmarkDownloading(fileName);
    }

    /**
     * Allowed file count is the limit minus the missing count. Example: limit 10 and 3 missing
     * gives 7, so sweeping runs only when the directory holds 8 or more files. Only files whose
     * base name is not a map key are deleted, so the count may still exceed the capacity
     * afterwards. A missing directory makes listFiles return null and nothing happens.
     */
    private void evictFiles(int needEviction) {
        File co = new File(VideoCacheDirs.getDefaultCachePath());
        File[] files = co.listFiles();
        int diskUsageLimit = SdkContext.getInstance().getCacheLimit();
        int actualCacheCapacity = diskUsageLimit - needEviction;
        if (files == null || files.length <= actualCacheCapacity) {
            return;
        }
        //需要删除的文件
        for (int i = 0; i < files.length; i++) {
            String fileName = fileBaseName(files[i]);
            if (!entries.containsKey(fileName) && (files[i].exists())) {
                files[i].delete();
                //删除无用文件
                Logger2.info(NativeDecoder.decodeString(new byte[]{}, 11),
                        NativeDecoder.decodeString(new byte[]{}, 1) + fileName);
            }
        }
    }

    /**
     * Same prefix test as CacheEntry's helper, but only IOException is caught and mapped to false.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String basePath = new File(dir, "").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private String fileBaseName(File file) {
        String fileName = file.getName();
        // Everything from the last occurrence of the decoded separator onward is dropped, so the
        // base name can be matched against map keys; names without it are returned whole.
        int dotIndex = fileName.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 143)); 
        if (dotIndex != -1) {
            return fileName.substring(0, dotIndex);
        }
        return fileName;
    }

    private VideoRequest buildDownloadTask(CacheEntry item) {
        if (item == null) {
            return null;
        }
        String file = item.getFileName();
        // An empty stored file name falls back to a digest of the URL, so the download target
        // still gets a name.
        String fileName = TextUtils.isEmpty(file) ? HashUtils.digest(item.getUrl()) : file; 
        VideoInfo downloadInfo = new VideoInfo();
        downloadInfo.setUrl(item.getUrl()); 
        downloadInfo.setFileName(fileName); 
        downloadInfo.setFileSize(0); 
        // The default cache directory is passed in the constructor and set again as the cache
        // path. The file size and both numeric arguments are zero.
        VideoRequest downloadTask = new VideoRequest(VideoCacheDirs.getDefaultCachePath(), downloadInfo, downloadInfo, 0, 0);
        downloadTask.setCachePath(VideoCacheDirs.getDefaultCachePath());
        return downloadTask;
    }
}
