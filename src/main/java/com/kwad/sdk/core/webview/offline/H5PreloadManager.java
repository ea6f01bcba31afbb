/*
 * Keeps a local set of offline H5 packages and answers WebView resource requests from them. init
 * loads the cached package list from disk, then preload fetches the package configs from the SDK
 * config, merges them into the local list and downloads the packages that need it. A network
 * listener repeats preload when WiFi or mobile data comes up. getPreloadResponse serves a request
 * from the package named in its URL, or otherwise tries every id in preloadedIds in turn. apkInfos
 * doubles as the lock for reading and writing the list and the cache file.
 */
package com.kwad.sdk.core.webview.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.apk.H5PreloadConfig;
import com.kwad.sdk.core.ConfigProvider;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.config.c;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.cache.CacheFileHelper;
import com.kwad.sdk.core.webview.cache.LoadStatReporter;
import com.kwad.sdk.core.webview.download.PackageDownloader;
import com.kwad.sdk.core.webview.download.PreloadValidator;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionGatherer;
import com.kwad.sdk.utils.FileUtils2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5PreloadManager {

    /**
     * The singleton keeps a Context, so the lint warning about a static field holding a Context is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile H5PreloadManager instance;

    /**
     * Set once by init, before the background load finishes. getPreloadResponse returns null until
     * it is set.
     */
    private volatile boolean mHasInit = false;

    /**
     * Packages that are on disk and known locally. It is also the monitor that the list, the cache
     * file and preloadedIds are guarded by. Copy-on-write lets loops remove entries while they
     * iterate over a snapshot.
     */
    private final List<ApkInfo> apkInfos = new CopyOnWriteArrayList<>();
    /**
     * Package names tried in order for URLs that carry no package id. It is rebuilt from installed
     * entries on each load or save, and loadResponse also appends ids to it.
     */
    private final List<String> preloadedIds = new CopyOnWriteArrayList<>();
    /**
     * Package names whose download has started and not yet finished or failed. It keeps the same
     * package from being downloaded twice.
     */
    private final List<String> loadingIds = new CopyOnWriteArrayList<>();

    private final NetworkMonitor.NetworkStateListener networkListener = new NetworkMonitor.NetworkStateListener() {
        @Override
        public final void onNetworkStateChange(NetworkMonitor.NetworkState networkState) {
            // Only a change to WiFi or mobile data starts a new preload. Other states are ignored.
            if (networkState == NetworkMonitor.NetworkState.NETWORK_WIFI
                    || networkState == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
                preload();
            }
        }
    };

    private Context mContext;

    private long initTime;

    private H5PreloadManager() {
    }

    /**
     * Double-checked locking. The volatile field makes sure other threads see the instance only
     * after it is fully built.
     */
    public static H5PreloadManager getInstance() {
        if (instance == null) {
            synchronized (H5PreloadManager.class) {
                if (instance == null) {
                    instance = new H5PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 合并远程接口下发的配置
     */
    private void mergeConfigs(List<ApkInfo> fetchedConfigs) {
        // The cached list is reloaded first, so the merge works from what is on disk. For example,
        // if the disk has packages A and B and the config lists A and C, B is deleted and dropped.
        // A is taken out of fetchedConfigs if its files exist, which leaves only C to download.
        synchronized (apkInfos) {
            loadConfigs(mContext);
            for (ApkInfo apkInfo : apkInfos) {
                if (fetchedConfigs.contains(apkInfo)) {
                    boolean fileExist = FileUtils2.isFileExists(CacheFileHelper.getFilePathInSubdir(mContext, apkInfo.appName));
                    if (fileExist) {
                        fetchedConfigs.remove(apkInfo);
                    }
                } else {
                    // applyConfig stores the cache path in md5, so this deletes the package's
                    // cached files and not a file named by a hash.
                    final File cacheFile = new File(apkInfo.md5);
                    FileUtils2.deleteFileOrDir(cacheFile);
                    apkInfos.remove(apkInfo);
                }
            }
            saveConfigs(mContext);
        }
    }

    @Nullable
    private List<ApkInfo> fetchConfigs() {
        // Returns null when there is no SDK config or no preload list. An empty list means configs
        // exist but none are valid.
        final SdkConfigData sdkConfig = ConfigManager2.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        List<H5PreloadConfig> preloadConfigs = sdkConfig.h5PreloadConfigs;
        if (preloadConfigs == null) {
            return null;
        }
        List<ApkInfo> fetchedApkInfos = new ArrayList<>();
        for (H5PreloadConfig preloadConfig : preloadConfigs) {
            for (ApkInfo apkInfo : preloadConfig.apkInfos) {
                // Mutates the config's own ApkInfo objects in place. Every fetch fills in their
                // name and paths again.
                applyConfig(apkInfo, preloadConfig);
                if (apkInfo.isValid()) {
                    fetchedApkInfos.add(apkInfo);
                }
            }
        }
        return fetchedApkInfos;
    }

    private void applyConfig(ApkInfo apkInfo, H5PreloadConfig preloadConfig) {
        // 每次重新赋值为 sceneId
        apkInfo.packageName = preloadConfig.sceneId;
        if (!TextUtils.isEmpty(apkInfo.packageUrl)) {
            // appName comes from the last path segment of the package URL. If the URL is empty, or
            // no name can be taken from it, appName and md5 keep their old values.
            String appName = CacheFileHelper.getLastPathSegmentPrefix(apkInfo.packageUrl);
            if (!TextUtils.isEmpty(appName)) {
                apkInfo.appName = appName;
                apkInfo.md5 = CacheFileHelper.getFilePathWithSuffix(mContext, appName); // 缓存相关文件的路径
            }
        }
    }

    /**
     * 解析缓存的内容
     */
    @Deprecated
    private static List<ApkInfo> parseApkInfos(
            String response, @NonNull ConfigProvider<ApkInfo> configProvider) {
        List<ApkInfo> fetchedApkInfos = new ArrayList<>();
        // Empty or null input gives an empty list. A JSON error stops parsing quietly and returns
        // the entries read so far.
        if (TextUtils.isEmpty(response)) {
            return fetchedApkInfos;
        }
        try {
            final JSONArray configArray = new JSONArray(response);
            for (int i = 0; i < configArray.length(); i++) {
                final JSONObject configObject = configArray.getJSONObject(i);
                final ApkInfo apkInfo = configProvider.create();
                apkInfo.parseJson(configObject);
                fetchedApkInfos.add(apkInfo);
            }
        } catch (Throwable ignore) {
        }
        return fetchedApkInfos;
    }

    private void saveConfigs(Context context) {
        synchronized (apkInfos) {
            FileOutputStream fos = null;
            try {
                File cacheFile = CacheFileHelper.createCacheFile(context);
                // The whole list is written out as a JSON array, which replaces the old cache
                // file. A write failure is only logged, and preloadedIds is still rebuilt below.
                String configJsonStr = JsonUtils.toJsonArray(apkInfos).toString();
                fos = new FileOutputStream(cacheFile);
                fos.write(configJsonStr.getBytes());
            } catch (Exception e) {
                LogCenter.error(NativeDecoder.decodeString(new byte[]{}, 64), StringDecryptor.decryptString(new byte[]{}, 157));
            } finally {
                IoUtils.closeQuietly(fos);
            }
            // preloadedIds is rebuilt from scratch, so ids that loadResponse added for packages
            // not marked installed are dropped here.
            preloadedIds.clear();
            for (ApkInfo info : apkInfos) {
                if (info.installed) {
                    preloadedIds.add(info.packageName);
                }
            }
        }
    }

    private void loadConfigs(Context context) {
        synchronized (apkInfos) {
            List<ApkInfo> cachedApkInfoSet = null;
            FileInputStream fis = null;
            try {
                File cacheFile = CacheFileHelper.createCacheFile(context);
                if (FileUtils2.isFileExists(cacheFile)) {
                    fis = new FileInputStream(cacheFile);
                    // The cache file holds the JSON array written by saveConfigs. If it is
                    // missing, or cannot be read, the in-memory list is left as it is.
                    String jsonString = StreamUtils.readFully(new InputStreamReader(fis));
                    cachedApkInfoSet = parseApkInfos(jsonString, new ConfigProvider<ApkInfo>() {
                        @Override
                        public ApkInfo create() {
                            return new ApkInfo();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fis);
            }
            if (cachedApkInfoSet != null) {
                apkInfos.clear();
                apkInfos.addAll(cachedApkInfoSet);
            }
            preloadedIds.clear();
            for (ApkInfo info : apkInfos) {
                // Entries whose unpacked files are gone from disk are pruned. The copy-on-write
                // list makes it possible to remove entries during this loop.
                boolean fileExist = FileUtils2.isFileExists(CacheFileHelper.getFilePathInSubdir(mContext, info.appName));
                if (!fileExist) {
                    apkInfos.remove(info);
                }
                if (info.installed) {
                    preloadedIds.add(info.packageName);
                }
            }
        }
    }

    public void preload() {
        // Preloading is skipped unless this SDK config flag is set. The work runs off the calling
        // thread.
        if (!ConfigManager2.isFlagP()) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                try {
                    List<ApkInfo> fetchedApkInfos = fetchConfigs();
                    if (fetchedApkInfos == null || fetchedApkInfos.isEmpty()) {
                        return;
                    }
                    mergeConfigs(fetchedApkInfos);
                    for (ApkInfo apkInfo : fetchedApkInfos) {
                        // Only packageType 1 is downloaded here. loadType 1 always downloads,
                        // loadType 2 downloads only on WiFi, and other values wait for a request
                        // to trigger scheduleDownload.
                        if (apkInfo.packageType == 1) {
                            final int loadType = apkInfo.loadType;
                            if (loadType == 1 || (loadType == 2 && NetworkUtils.isWifiConnected(mContext))) {
                                downloadHtmlPackage(apkInfo);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in fetching, merging or downloading goes to the exception
                    // gatherer instead of reaching the executor.
                    ServiceProvider.get(ExceptionGatherer.class).gatherException(e);
                }
            }
        });
    }

    /**
     * 加载离线包资源
     *
     * @param url     h5加载的url
     * @param nowUrl 当前页面的引用路径
     */
    @Nullable
    public WebResourceResponse getPreloadResponse(String url, String nowUrl) {
        if (!mHasInit) {
            return null;
        }
        // The package id is read from a query parameter of the URL. Requests with an id get load
        // stats recorded before and after. Requests without one fall back to searching every
        // package in preloadedIds.
        final String packageId = CacheFileHelper.getQueryParam(url);
        if (!TextUtils.isEmpty(packageId)) {
            LoadStatReporter.recordResourceUrl(nowUrl, packageId, url);
            WebResourceResponse response = loadResponse(packageId, url);
            LoadStatReporter.recordResourceFile(nowUrl, packageId, url);
            return response;
        } else {
            return findPreloadedResponse(url);
        }
    }

    private WebResourceResponse loadResponse(String packageId, String url) {
        long startTime = System.currentTimeMillis();
        try {
            LoadStatReporter.LoadError loadError = new LoadStatReporter.LoadError();
            // The id is remembered so that later URLs without an id also search this package. The
            // list is not deduplicated, so repeated requests add the id again.
            preloadedIds.add(packageId);
            WebResourceResponse response = resolveResponse(packageId, url, loadError, false);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // Result 1 is reported with an empty message on a hit. Result 2 carries the reason
            // resolveResponse left in loadError, and both include the elapsed milliseconds.
            if (response != null) {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 131),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 160)).append(duration).append(StringDecryptor.decryptString(new byte[]{}, 89)).append(url).toString());
                LoadStatReporter.reportHybridResult(url, packageId,
                        1, "", duration);
            } else {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 206),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 60)).append(loadError.msg).append(NativeDecoder.decodeString(new byte[]{}, 46)).append(url).toString());
                LoadStatReporter.reportHybridResult(url, packageId,
                        2, loadError.msg, duration);
            }
            return response;
        } catch (Throwable tr) {
            LogCenter.printStackTraceOnly(tr);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // An exception is also reported as result 2, with the stack trace added to the
            // message.
            LoadStatReporter.reportHybridResult(url, packageId,
                    2,
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 210)).append(Logger2.stackTraceToString(tr)).toString(),
                    duration);
            return null;
        }
    }

    private WebResourceResponse findPreloadedResponse(String url) {
        try {
            LoadStatReporter.LoadError loadError = new LoadStatReporter.LoadError();
            // The lock keeps saveConfigs and loadConfigs from rebuilding preloadedIds halfway
            // through a scan. The first package that yields a response wins, in list order.
            synchronized (apkInfos) {
                for (String packageId : preloadedIds) {
                    WebResourceResponse response = resolveResponse(packageId, url, loadError, true);
                    if (response != null) {
                        return response;
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }

    private WebResourceResponse resolveResponse(
            @NonNull String packageId, String url, LoadStatReporter.LoadError loadError, boolean realUrl) {
        // A package not held locally is looked up in the current config. If it is found there, a
        // download is queued and this request still gets null, so only a later request can be
        // served from it.
        final ApkInfo info = findApkInfo(packageId);
        if (info == null) {
            final ApkInfo fetchedApkInfo = findFetchedApkInfo(packageId);
            if (fetchedApkInfo == null) {
                loadError.msg = StringDecryptor.decryptString(new byte[]{}, 27);
            } else {
                loadError.msg = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 145)).append(fetchedApkInfo.loadType).toString();
                scheduleDownload(fetchedApkInfo);
            }
            return null;
        }
        // realUrl is false for requests that named a package and true for the fallback scan.
        return WebResourceInterceptor.interceptRequest(mContext, url, info, loadError, realUrl);
    }

    private ApkInfo findApkInfo(String packageId) {
        synchronized (apkInfos) {
            // An empty id or an empty list gives null before any loop. Otherwise the first entry
            // whose packageName matches is returned.
            if (TextUtils.isEmpty(packageId) || apkInfos.size() <= 0) {
                return null;
            }
            for (ApkInfo info : apkInfos) {
                if (TextUtils.equals(packageId, info.packageName)) {
                    return info;
                }
            }
            return null;
        }
    }

    private ApkInfo findFetchedApkInfo(String packageId) {
        // Fetches the configs again on each call, which also rewrites the fields of those ApkInfo
        // objects through applyConfig.
        final List<ApkInfo> fetchedApkInfos = fetchConfigs();
        if (fetchedApkInfos == null || fetchedApkInfos.isEmpty()) {
            return null;
        }
        for (ApkInfo info : fetchedApkInfos) {
            if (StringUtils.isEquals(packageId, info.packageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Runs once. A null context makes it return without setting mHasInit, so a later call can
     * still initialise. The stored context comes from ServiceProvider and not from the argument,
     * which is only used to find the cache file.
     */
    public synchronized void init(final Context context) {
        if (mHasInit || context == null) {
            return;
        }
        mContext = ServiceProvider.getContext();
        mHasInit = true;
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                try {
                    // If this config value is not positive, nothing is loaded, no listener is
                    // registered and initTime stays 0.
                    if (!ConfigManager2.isIntConfigPositive(c.axz)) {
                        return;
                    }
                    initTime = System.currentTimeMillis();

                    // The cache is loaded before preload, so mergeConfigs can tell which packages
                    // are already on disk.
                    loadConfigs(context);
                    preload();

                    // 监听网络变化，wifi/mobile 状态切换后自动预加载离线包
                    NetworkMonitor.getInstance().registerListener(mContext, networkListener);
                } catch (Throwable e) {
                    ServiceProvider.get(ExceptionGatherer.class).gatherException(e);
                }
            }
        });
    }

    public long getInitTime() {
        return initTime;
    }

    /**
     * Defers the download to the executor, so the WebView request thread that found the missing
     * package is not blocked.
     */
    private void scheduleDownload(@NonNull final ApkInfo info) {
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                if (info != null) {
                    downloadHtmlPackage(info);
                }
            }
        });
    }

    private void downloadHtmlPackage(@NonNull ApkInfo info) {
        // Skips packages already downloading or with no URL. The id is added to loadingIds only
        // when the downloader calls onStart.
        if (loadingIds.contains(info.packageName) || TextUtils.isEmpty(info.packageUrl)) {
            return;
        }
        PackageDownloader.download(info, new PackageDownloader.DownloadCallback() {
            @Override
            public void onStart(ApkInfo info) {
                loadingIds.add(info.packageName);
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 125),
                        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 177)).append(info.toString()).toString());
            }

            @Override
            public void onComplete(ApkInfo info) {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 152),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 217)).append(info.toString()).toString());
                // The package joins apkInfos and is saved only if validation passes. saveConfigs
                // then rebuilds preloadedIds from the installed flags. Either way the id is
                // cleared from loadingIds, so a failed package can be tried again.
                boolean success = PreloadValidator.validate(mContext, info);
                if (success) {
                    LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 115), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 227)).append(info.toString()).toString());
                    apkInfos.add(info);
                    saveConfigs(mContext);
                    LoadStatReporter.reportHybridLoad(info, 4);
                }
                loadingIds.remove(info.packageName);
            }

            @Override
            public void onError(ApkInfo info) {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 31), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 85)).append(info.toString()).toString());
                // Clearing the id lets a later preload or request start the download again.
                loadingIds.remove(info.packageName);
            }
        });
    }
}
