/*
 * Downloads, caches and records plugin packages described by a JSON config array, and reports a
 * numeric result for each one. installPlugins hands the array to a pool thread, which parses it
 * into PluginInfo records and calls installAll. installAll takes a file lock shared across
 * processes, runs one pool task per record, waits on a latch, and then closes the lock stream and
 * empties the temp directory. Each task checks the network priority rules, and doInstall then
 * writes an info file, reuses a cached file, or downloads into the temp directory and renames the
 * file into the cache directory. Results go to the callback set with setCallback and to
 * EventReporter.
 */
package com.bytedance.sdk.openadsdk.core.plugin.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.DigestUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFiles;
import com.bytedance.sdk.openadsdk.bridge.CacheRequest;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.plugin.env.PluginEnvironment;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import app.common.text.StringDecryptor;
import vendor.plugin.value.sparse.adapter.impl.ValueSetBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件安装器：负责插件的下载、解析、安装与状态上报。
 * <p>
 * 这个类做的主要事情：
 * 1. 解析 SDK 下发的插件配置列表；
 * 2. 依据版本、优先级、网络情况等规则决定是否允许安装；
 * 3. 处理下载、状态写入与结果回调。
 */
public class PluginInstaller {

    /**
     * Sub-directory names under the root directory, each prefixed with File.separator; new
     * File(parent, child) still resolves them as children of the root.
     */
    private static final String cacheDirName;
    private static final String tempDirName;
    private static final String installDirName;
    /**
     * Eagerly created single instance returned by getInstance; the static initializer builds it
     * after the directory names.
     */
    private static final PluginInstaller instance;
    /**
     * Maps a package name to the cache file name that a callback accepted in notifyCallback. If
     * the target file is missing but its name matches this entry, doInstall returns 21 instead of
     * downloading again.
     */
    private static final HashMap<String, String> pluginFileNames;
    /**
     * Stream opened on the lock file by tryLock. Closing it releases the FileLock, which is done
     * by releaseLock and by the failure paths of tryLock.
     */
    private FileOutputStream lockStream;
    /**
     * Receives SparseArray requests from notifyCallback and reportPluginState; while null, both
     * methods send nothing.
     */
    private Function<SparseArray<Object>, Object> callback;
    /**
     * Set around the blocking load call in doInstall, and installPlugin reports end minus start.
     * Both fields are static, so every install task reads and writes the same pair.
     */
    private static long downloadStartTime;
    private static long downloadEndTime;


    static {
        String separator = File.separator;
        cacheDirName = separator + NativeDecoder.decodeString(new byte[]{},57);
        tempDirName = separator + NativeDecoder.decodeString(new byte[]{},68);
        installDirName = separator + NativeDecoder.decodeString(new byte[]{},7);
        instance = new PluginInstaller();
        pluginFileNames = new HashMap<>();
    }

    private PluginInstaller() {
    }

    /**
     * Finished plugin files live here, named from hashes and the version range built in doInstall.
     */
    private static File getCacheDir(Context context) {
        return new File(getRootDir(context), cacheDirName);
    }

    /**
     * Root for the cache, temp and install directories, obtained from PluginFiles.getDir with mode
     * 0.
     */
    private static File getRootDir(Context context) {
        return PluginFiles.getDir(context, StringDecryptor.decryptString(new byte[]{},37), 0);
    }

    /**
     * Holds the lock file and in-progress downloads; releaseLock empties it except for the lock
     * file.
     */
    private static File getTempDir(Context context) {
        return new File(getRootDir(context), tempDirName);
    }

    /**
     * Holds the info files that writePluginInfo fills with PluginInfo JSON.
     */
    private static File getInstallDir(Context context) {
        return new File(getRootDir(context), installDirName);
    }

    /**
     * For the host plugin, the requested versionCode is compared with the fixed 7010. For other
     * packages it is compared with the version parsed from the package's config entry, or 0 when
     * there is no entry. For example, a config version that parses to 120 with versionCode 120
     * gives true, and doInstall returns 18.
     */
    private static boolean isInstalled(PluginInfo pluginInfo) {
        if (isHostPlugin(pluginInfo)) {
            return 7010 == pluginInfo.versionCode;
        }
        JSONObject pluginConfig = AdSdkManager.getInstance().getPluginConfig().optJSONObject(pluginInfo.packageName);
        return (pluginConfig != null
                ? parseVersion(pluginConfig.optString(StringDecryptor.decryptString(new byte[]{},119))) : 0) == pluginInfo.versionCode;
    }

    /**
     * Gives the version currently held for the package: 7010 for the host plugin, the parsed
     * config version when the config has the package, and 0 otherwise. doInstall compares it with
     * the requested versionCode to set needsUpdate.
     */
    private static int getInstalledVersion(PluginInfo pluginInfo) {
        int installedVersion = 0;
        if (isHostPlugin(pluginInfo)) {
            installedVersion = 7010;
        } else if (AdSdkManager.getInstance().getPluginConfig().has(pluginInfo.packageName)) {
            JSONObject pluginConfig = AdSdkManager.getInstance().getPluginConfig().optJSONObject(pluginInfo.packageName);
            if (pluginConfig != null) {
                installedVersion = parseVersion(pluginConfig.optString(NativeDecoder.decodeString(new byte[]{},202)));
            }
        }
        return installedVersion;
    }

    // 释放文件锁并清理临时目录（保留锁文件）
    private void releaseLock(Context context) {
        // Closing the stream frees the lock taken in tryLock, so other processes can install.
        FileOutputStream stream = this.lockStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        File tempDir = getTempDir(context);
        if (tempDir.exists()) {
            for (File file : tempDir.listFiles()) {
                // Each delete has its own try block, so one failing file does not stop the rest
                // from being removed.
                try {
                    if (!NativeDecoder.decodeString(new byte[]{},128).equals(file.getName())) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static PluginInstaller getInstance() {
        return instance;
    }

    /**
     * A null or empty array does nothing. Otherwise the application context is captured and all
     * work runs on a pool thread. Any Throwable is swallowed there, so results reach the outside
     * only through the callback and EventReporter.
     */
    public void installPlugins(JSONArray config) {
        if (config != null && config.length() != 0) {
            Context context = SdkContext.getContext().getApplicationContext();
            ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{},181)) {
                @Override
                public void run() {
                    try {
                        installAll(context, buildPluginInfos(config));
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

        /**
         * Elements that are not JSON objects are skipped. Missing string fields become "", a
         * missing versionCode becomes 0, and a missing priority becomes -2. Unparsable min and max
         * versions become 0, so an entry without a max version passes isVersionAllowed only when
         * the installed version is at most 0.
         */
        private static List<PluginInfo> buildPluginInfos(JSONArray config) {
        ArrayList instance = new ArrayList();
        if (config == null) {
            return instance;
        } else {
            for(int i = 0; i < config.length(); ++i) {
                JSONObject optJSONObject = config.optJSONObject(i);
                if (optJSONObject != null) {
                    PluginInfo pluginInfo = new PluginInfo();
                    pluginInfo.packageName = normalizePluginName(optJSONObject.optString(StringDecryptor.decryptString(new byte[]{},87)));
                    pluginInfo.versionCode = optJSONObject.optInt(StringDecryptor.decryptString(new byte[]{},128));
                    pluginInfo.url = optJSONObject.optString(StringDecryptor.decryptString(new byte[]{},137));
                    pluginInfo.hash = optJSONObject.optString(NativeDecoder.decodeString(new byte[]{},20));
                    pluginInfo.sourceUrl = optJSONObject.optString(NativeDecoder.decodeString(new byte[]{},125));
                    pluginInfo.minVersion = parseVersion(optJSONObject.optString(StringDecryptor.decryptString(new byte[]{},246)));
                    pluginInfo.maxVersion = parseVersion(optJSONObject.optString(NativeDecoder.decodeString(new byte[]{},190)));
                    pluginInfo.priority = optJSONObject.optInt(NativeDecoder.decodeString(new byte[]{},137), -2);
                    instance.add(pluginInfo);
                }
            }
            return instance;
        }
    }

    // 优先级 -1 使用下发配置；1~3 保留自身；4、5 直接禁止；其他值按下发配置处理（3 视为 1）
    private boolean isAllowed(Context context, int requiredPriority, String targetPkg) {
        // Priority configured in the network policy for this package. It is used directly under
        // the global policy and as the fallback for priorities that are not listed.
        int settingPriority = AdSdkManager.getInstance().getNetworkPolicy().getPriority(targetPkg);
        // Example: the default priority -2 with a setting of 3 maps to 1, so the install runs only
        // on Wi-Fi. A required 5 maps to 4 and is always refused.
        return AdSdkManager.getInstance().useGlobalPolicy() ? isNetworkAllowed(settingPriority) : isNetworkAllowed(requiredPriority == -1 ? settingPriority : (requiredPriority == 1 || requiredPriority == 2 || requiredPriority == 3) ? requiredPriority : (requiredPriority == 4 || requiredPriority == 5) ? 4 : (settingPriority == 3) ? 1 : settingPriority);
    }

    /**
     * Returns false only for codes 21 and 18, so notifyCallback stays silent when a plugin file
     * already exists or the plugin is already installed.
     */
    private boolean shouldReportFailure(PluginInfo pluginInfo, int errorCode) {
        return errorCode != 21 && errorCode != 18;
    }

    /**
     * The installed version is the SDK version code for the host plugin, the parsed config version
     * for a known package, and 0 otherwise. The check is inclusive at both ends: with min 100 and
     * max 200, a version of 150 passes and 201 fails, so doInstall returns 19.
     */
    private static boolean isVersionAllowed(PluginInfo pluginInfo) {
        int i;
        if (isHostPlugin(pluginInfo)) {
            i = SdkVersion.VERSION_CODE;
        } else if (AdSdkManager.getInstance().getPluginConfig().has(pluginInfo.packageName)) {
            JSONObject pluginConfig = AdSdkManager.getInstance().getPluginConfig().optJSONObject(pluginInfo.packageName);
            i = pluginConfig != null
                    ? parseVersion(pluginConfig.optString(NativeDecoder.decodeString(new byte[]{},254))) : 0;
        } else {
            i = 0;
        }
        return i >= pluginInfo.minVersion && i <= pluginInfo.maxVersion;
    }

    /**
     * Priority 1 needs Wi-Fi, and 3, 4 and 5 are always refused. Any other value, such as 2, 0 or
     * -1, is allowed on any network.
     */
    private boolean isNetworkAllowed(int priority) {
        return ((priority != 1) || NetworkUtils.isWifi(SdkContext.getContext())) && !(priority == 3 || priority == 4 || priority == 5);
    }

    /**
     * Replaces any earlier callback; passing null turns both callback paths off.
     */
    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    // 持有文件锁时并发安装所有插件，并等待全部完成
    private void installAll(Context context, List<PluginInfo> list) {
        synchronized (NativeDecoder.decodeString(new byte[]{},235)) {
            try {
                // When the lock is not obtained nothing is installed, but the finally block still
                // runs releaseLock.
                if (tryLock(context)) {
                    // One count per record. An empty list gives a count of 0, and await returns at
                    // once.
                    CountDownLatch latch = new CountDownLatch(list.size());
                    for (PluginInfo pluginInfo : list) {
                        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{},138)) {
                            @Override
                            public void run() {
                                installPlugin(context, pluginInfo);
                                latch.countDown();
                            }
                        });
                    }
                    // Blocks this pool thread until every task has counted down, so the file lock
                    // is held for the whole batch.
                    latch.await();
                }
            } catch (Exception e) {
                // Failures of the batch itself are reported with code 14, the fixed host version
                // 7010 and an empty package name.
                EventReporter.getInstance().reportDetailed("", 7010, 0, "", 14, e.getMessage(), 0L);
                Logger.logDebug(StringDecryptor.decryptString(new byte[]{},77),
                        NativeDecoder.decodeString(new byte[]{},84) + e);
            } finally {
                releaseLock(context);
            }
        }
    }

    /**
     * Looks for a file next to the base plugin file whose name ends with the requested
     * versionCode. If it exists, doInstall returns 21.
     */
    private static boolean hasPluginFile(int versionCode) {
        File pluginFile = PluginFiles.getBaseFile(SdkContext.getContext());
        if (pluginFile == null) {
            return false;
        }
        String path = pluginFile.getParent() + StringDecryptor.decryptString(new byte[]{},80) + versionCode;
        return new File(path).exists();
    }

    /**
     * Picks one of three suffixes by matching the environment type, or an empty suffix when none
     * matches, and appends it to a fixed prefix.
     */
    public static String getVariantKey() {
        String type = PluginEnvironment.getType();
        String suffix = StringDecryptor.decryptString(new byte[]{},122).equals(type)
                ? StringDecryptor.decryptString(new byte[]{},148)
                : StringDecryptor.decryptString(new byte[]{},95).equals(type)
                ? NativeDecoder.decodeString(new byte[]{},153)
                : StringDecryptor.decryptString(new byte[]{},131).equals(type)
                ? NativeDecoder.decodeString(new byte[]{},184) : "";
        return StringDecryptor.decryptString(new byte[]{},48) + suffix;
    }

    private static int parseVersion(String version) {
        if (version != null) {
            try {
                // Removes one fixed substring and then parses the rest. Any text that is still not
                // a plain integer falls into the catch and gives 0.
                return Integer.parseInt(version.replace(NativeDecoder.decodeString(new byte[]{},240), ""));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    // 通过临时目录下的文件锁避免多个进程同时安装
    private boolean tryLock(Context context) {
        try {
            File tempDir = getTempDir(context);
            // The mkdirs result is ignored; the lock file existence check below catches a
            // directory that could not be made.
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            File lockFile = new File(tempDir, StringDecryptor.decryptString(new byte[]{},90));
            if (!lockFile.exists()) {
                lockFile.createNewFile();
            }
            if (!lockFile.exists()) {
                Logger.logDebug(NativeDecoder.decodeString(new byte[]{},58), NativeDecoder.decodeString(new byte[]{},40));
                return false;
            }
            // FileChannel.tryLock does not block. It returns null when another process holds the
            // lock, and it throws when this JVM already holds an overlapping lock; the catch below
            // handles that case.
            FileLock lock = (this.lockStream = new FileOutputStream(lockFile)).getChannel().tryLock();
            if (lock != null && lock.isValid()) {
                return true;
            }
            Logger.logDebug(NativeDecoder.decodeString(new byte[]{},51), NativeDecoder.decodeString(new byte[]{},36));
            // Closes the stream so that no handle stays open when locking fails.
            this.lockStream.close();
            return false;
        } catch (Throwable e) {
            // The stream may already be open if the failure came after it was created, so it is
            // closed here too.
            FileOutputStream stream = this.lockStream;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            Logger.logDebug(NativeDecoder.decodeString(new byte[]{},147), NativeDecoder.decodeString(new byte[]{},228) + e);
            return false;
        }
    }

    /**
     * The host plugin is recognized by an exact match with one fixed package name; several checks
     * then use the SDK's own version instead of config data.
     */
    private static boolean isHostPlugin(PluginInfo pluginInfo) {
        return NativeDecoder.decodeString(new byte[]{},106).equals(pluginInfo.packageName);
    }

    /**
     * Sends exactly one EventReporter event per record. A refused priority gives 20 and skips the
     * callback. A normal doInstall result goes to notifyCallback. A PluginLoadException supplies
     * its own code and message and sends state 1004 through reportPluginState.
     */
    private void installPlugin(Context context, PluginInfo pluginInfo) {
        int resultCode;
        String message;
        try {
            if (!isAllowed(context, pluginInfo.priority, pluginInfo.packageName)) {
                resultCode = 20;
                message = AdSdkManager.getInstance().getNetworkPolicy() + NativeDecoder.decodeString(new byte[]{},156) + pluginInfo.priority;
            } else {
                resultCode = doInstall(context, getTempDir(context), pluginInfo);
                notifyCallback(pluginInfo, resultCode);
                message = "";
            }
        } catch (PluginLoadException e) {
            resultCode = e.getErrorCode();
            message = e.getMessage();
            reportPluginState(pluginInfo.packageName, 1004);
        }
        // The version field of the event is 7010 only for the host plugin and 0 for every other
        // package.
        int pluginVersion = isHostPlugin(pluginInfo) ? 7010 : 0;
        EventReporter.getInstance().reportDetailed(pluginInfo.packageName, pluginVersion, pluginInfo.versionCode, pluginInfo.hash, resultCode, message, downloadEndTime - downloadStartTime);
    }

        /**
         * Codes 6, 10 and 16 count as success with code 0, and all others carry 1004. For example,
         * 16 (cached file reused) sends success with code 0. The extras hold the PluginInfo JSON
         * under key 2 and the package name under key 3.
         */
        private void notifyCallback(PluginInfo pluginInfo, int errorCode) {
        if (callback == null || !shouldReportFailure(pluginInfo, errorCode)) {
            return;
        }
        String stateText = pluginInfo.toString();
        SparseArray<Object> extras = RequestBuilder.create().put(2, stateText).put(3, pluginInfo.packageName).build();

        boolean success = errorCode == 6 || errorCode == 10 || errorCode == 16;
        SparseArray<Object> resultData = CacheRequest.create().setSuccess(success).setCode(!success ? 1004 : 0).setExtra(extras).build();

        try {
            // SDKs that support value sets get the result data itself as the request. Older ones
            // get it nested under key -99999979.
            SparseArray<Object> request = VersionCompat.supportsValueSet(SdkVersion.VERSION_CODE) ? RequestBuilder.from(resultData).setActionId(1).setResultType(SparseArray.class).build() : RequestBuilder.create().setActionId(1).setResultType(SparseArray.class).put(-99999979, resultData).build();
            Object result = callback.apply(request);
            PluginValueSet mp = null;
            // The reply may be a SparseArray, which is wrapped, or a PluginValueSet when value
            // sets are supported; any other reply leaves mp null, and nothing is recorded.
            if (result instanceof SparseArray) {
                mp = ValueSetBuilder.of((SparseArray) result).build();
            } else if (VersionCompat.supportsValueSet(SdkVersion.VERSION_CODE) && result instanceof PluginValueSet) {
                mp = (PluginValueSet) result;
            }
            // Only the 6 and 16 paths set filePath, so a success of 10 never records a file name.
            // Key 4 of the reply decides whether the file is remembered and the url saved.
            if (mp != null && mp.booleanValue(4) && pluginInfo.filePath != null) {
                pluginFileNames.put(pluginInfo.packageName, new File(pluginInfo.filePath).getName());
                savePluginVersion(pluginInfo.packageName, pluginInfo.url);
            }
        } catch (Exception e) {
            Logger.logInfo(NativeDecoder.decodeString(new byte[]{},44), StringDecryptor.decryptString(new byte[]{},71) + e.getMessage());
        }
    }

        /**
         * A null package name is ignored. The caller passes pluginInfo.url as the second argument.
         */
        private static void savePluginVersion(String packageName, String plgHash) {
        if (packageName == null) {
            return;
        }
        AdSdkManager.getInstance().setPluginVersion(packageName, plgHash);
    }

    /**
     * Runs its checks in a fixed order and returns the first code that applies. Exceptions other
     * than PluginLoadException are turned into PluginLoadException 14.
     */
    private static int doInstall(Context context, File downloadDir, PluginInfo pluginInfo) throws PluginLoadException {
        try {
            // A null record or an empty hash returns 2 before any other check.
            if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.hash)) {
                return 2;
            }
            if (TextUtils.isEmpty(pluginInfo.packageName)) {
                return 12;
            } else if (!isHostPlugin(pluginInfo) && !AdSdkManager.getInstance().getPluginConfig().has(pluginInfo.packageName)) {
                return 17;
            } else if (isInstalled(pluginInfo)) {
                return 18;
            } else if (hasPluginFile(pluginInfo.versionCode)) {
                return 21;
            } else if (!isVersionAllowed(pluginInfo)) {
                return 19;
            } else {
                File installDir = getInstallDir(context);
                if (!installDir.exists()) {
                    installDir.mkdirs();
                }

                // A host plugin whose requested version is not above the SDK's own version needs
                // no download. An info file is written with the range pinned to the SDK version
                // and needsUpdate set, and 10 is returned. For example, a request for 6900 on an
                // SDK at 7000 takes this path.
                if (isHostPlugin(pluginInfo) && SdkVersion.VERSION_CODE >= pluginInfo.versionCode) {
                    String nameHash = DigestUtils.digest(pluginInfo.packageName);
                    String infoName = new StringBuilder(NativeDecoder.decodeString(new byte[]{},38)).append(nameHash).append(NativeDecoder.decodeString(new byte[]{},64)).append(SdkVersion.VERSION_CODE).append(StringDecryptor.decryptString(new byte[]{},246)).append(SdkVersion.VERSION_CODE).toString();
                    pluginInfo.minVersion = pluginInfo.maxVersion = SdkVersion.VERSION_CODE;
                    pluginInfo.needsUpdate = true;
                    File infoFile = new File(installDir, infoName + StringDecryptor.decryptString(new byte[]{},47));
                    writePluginInfo(infoFile, pluginInfo);
                    return 10;
                } else if (!TextUtils.isEmpty(pluginInfo.sourceUrl) || pluginInfo.isBuiltIn()) {
                    String nameHash = DigestUtils.digest(pluginInfo.packageName);
                    String sourceHash = DigestUtils.digest(pluginInfo.sourceUrl);
                    StringBuilder builder = new StringBuilder();
                    // When the source digest is empty, the file base name starts straight with the
                    // name digest, followed by the min and max versions.
                    if (!TextUtils.isEmpty(sourceHash)) {
                        builder.append(sourceHash);
                        builder.append(StringDecryptor.decryptString(new byte[]{},42));
                    }
                    builder.append(nameHash).append(NativeDecoder.decodeString(new byte[]{},252)).append(pluginInfo.minVersion).append(NativeDecoder.decodeString(new byte[]{},146)).append(pluginInfo.maxVersion);
                    String fileBaseName = builder.toString();
                    File cacheDir = getCacheDir(context);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }

                    // The built-in package gets a different file extension from all other
                    // packages.
                    File targetFile = new File(cacheDir, fileBaseName + (pluginInfo.isBuiltIn() ? StringDecryptor.decryptString(new byte[]{76, 107, 111, 116, 87, 72, 52, 54, 81, 90, 111, 61, 10}, 168) : StringDecryptor.decryptString(new byte[]{},205)));
                    // A file already in the cache is reused without a download. Its digest and
                    // path are filled in, and the result is 16.
                    if (targetFile.exists()) {
                        pluginInfo.fileMd5 = DigestUtils.digestFile(targetFile);
                        pluginInfo.filePath = targetFile.getAbsolutePath();
                        return 16;
                    } else {
                        String previousName = pluginFileNames.get(pluginInfo.packageName);
                        if (targetFile.getName().equals(previousName)) {
                            return 21;
                        } else {
                            int pluginVersion = isHostPlugin(pluginInfo) ? 7010 : 0;
                            // Code 7 is reported before the download starts, separately from the
                            // final result event.
                            EventReporter.getInstance().reportDetailed(pluginInfo.packageName, pluginVersion, pluginInfo.versionCode, pluginInfo.hash, 7, "", 0L);

                            File downloadedFile = new File(downloadDir, fileBaseName);
                            CacheFileLoader cacheFileLoader = AdRequestFactory.getInstance().getClient().newDownloadRequest();
                            // The downloader takes its URL from pluginInfo.hash and writes to
                            // downloadDir/fileBaseName, the path checked as downloadedFile below.
                            cacheFileLoader.setUrl(pluginInfo.hash);
                            cacheFileLoader.initPaths(downloadDir.getAbsolutePath(), fileBaseName);
                            // 记录下载开始时间
                            downloadStartTime = System.currentTimeMillis();
                            HttpResponse response = cacheFileLoader.load();

                            // A null or failed response throws code 9. The catch below rethrows it
                            // unchanged, so installPlugin receives 9.
                            if (response == null || !response.isSuccess()) {
                                String message;
                                if (response != null) {
                                    message = response.getCode() + StringDecryptor.decryptString(new byte[]{},192) + response.getMessage();
                                } else {
                                    message = StringDecryptor.decryptString(new byte[]{110, 80, 80, 82, 114, 115, 79, 79, 55, 67, 104, 109, 101, 83, 52, 61, 10}, 233);
                                }

                                throw new PluginLoadException(9, message);
                            }
                            // 记录下载结束时间
                            downloadEndTime = System.currentTimeMillis();

                            // A successful response with no file on disk gives 13.
                            if (!downloadedFile.exists()) {
                                return 13;
                            }

                            // Every cache and info file whose name contains this package's name
                            // digest is removed before the rename, so older versions of the
                            // package do not remain. If the rename then fails, the result is 5 and
                            // those files are already gone.
                            deleteFilesContaining(cacheDir, nameHash);
                            deleteFilesContaining(installDir, nameHash);

                            if (downloadedFile.renameTo(targetFile)) {
                                // The info file name comes from fileBaseName plus a fixed suffix,
                                // which ties it to the cache file of the same install.
                                File infoFile = new File(installDir, downloadedFile.getName() + NativeDecoder.decodeString(new byte[]{},222));
                                pluginInfo.fileMd5 = DigestUtils.digestFile(targetFile);
                                pluginInfo.filePath = targetFile.getAbsolutePath();
                                int installedVersion = getInstalledVersion(pluginInfo);
                                // needsUpdate is true when the requested version is older than the
                                // one held now; for example, 100 against 120 gives true.
                                pluginInfo.needsUpdate = pluginInfo.versionCode < installedVersion;
                                // 6 means both the cache file and its info file are in place. 15
                                // means the rename worked but the info file could not be written.
                                return writePluginInfo(infoFile, pluginInfo) ? 6 : 15;
                            } else {
                                return 5;
                            }
                        }
                    }
                } else {
                    return 1;
                }
            }
        } catch (Exception e) {
            Logger.logDebug(NativeDecoder.decodeString(new byte[]{},134), StringDecryptor.decryptString(new byte[]{},104) + e);
            if (e instanceof PluginLoadException) {
                throw (PluginLoadException) e;
            } else {
                throw new PluginLoadException(14, e.getMessage());
            }
        }
    }

    /**
     * Replaces the file's content with the PluginInfo JSON; an IOException turns the result into
     * false.
     */
    private static boolean writePluginInfo(File file, PluginInfo pluginInfo) {
        boolean written = true;

        try {
            FileWriter writer = new FileWriter(file);
            writer.write(pluginInfo.toString());
            writer.close();
        } catch (IOException e) {
            written = false;
            Logger.logDebug(NativeDecoder.decodeString(new byte[]{},182),NativeDecoder.decodeString(new byte[]{},225));
        }

        return written;
    }

    // 删除目录中文件名包含指定关键字的旧文件
    private static void deleteFilesContaining(File directory, final String keyword) {
        // The filter deletes matching files as a side effect and always returns false. The
        // returned array is therefore empty and is ignored; listFiles only serves to visit every
        // name.
        directory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null && name.contains(keyword)) {
                    new File(dir, name).delete();
                    Logger.logDebug(NativeDecoder.decodeString(new byte[]{},63), NativeDecoder.decodeString(new byte[]{},7)+name);
                }

                return false;
            }
        });
    }

    /**
     * Three alias names map to one fixed name. Any other value, null included, is returned
     * unchanged.
     */
    public static String normalizePluginName(String name) {
        if (!NativeDecoder.decodeString(new byte[]{},160).equals(name) && !NativeDecoder.decodeString(new byte[]{},112).equals(name) && !StringDecryptor.decryptString(new byte[]{},3).equals(name)) {
            return name;
        } else {
            return StringDecryptor.decryptString(new byte[]{},32);
        }
    }

    public void reportPluginState(String packageName, int code) {
        // Without a callback this method does nothing. With one, it always reports a failure
        // carrying the given code and the package name under key 3.
        if (this.callback != null) {
            SparseArray<Object> extras = RequestBuilder.create().put(3, packageName).build();
            SparseArray<Object> resultData = CacheRequest.create().setSuccess(false).setCode(code).setExtra(extras).build();
            SparseArray<Object> request;
            // SDK version codes from 6800 up to 6999 send the result data directly. All others
            // nest it under key -99999979, as notifyCallback does for SDKs without value set
            // support.
            if (SdkVersion.VERSION_CODE < 7000 && SdkVersion.VERSION_CODE >= 6800) {
                request = RequestBuilder.from(resultData).setActionId(1).setResultType(Void.class).build();
            } else {
                request = RequestBuilder.create().setActionId(1).setResultType(Void.class).put(-99999979, resultData).build();
            }
            this.callback.apply(request);
        }
    }

    /**
     * Mutable per-plugin record. The config fields are filled by buildPluginInfos, and filePath,
     * fileMd5 and needsUpdate are filled by doInstall. The private constructor keeps creation
     * inside this class.
     */
    public static final class PluginInfo {
        public String packageName;
        public int versionCode;
        public int priority;
        public String url;
        public String hash;
        public String sourceUrl;
        public int minVersion;
        public int maxVersion;
        public String filePath;
        public String fileMd5;
        public boolean needsUpdate;

        private PluginInfo() {
        }

        /**
         * The built-in package may be installed without a source URL and gets its own cache file
         * extension.
         */
        public boolean isBuiltIn() {
            return TextUtils.equals(this.packageName, NativeDecoder.decodeString(new byte[]{},100));
        }

        @Override
        public String toString() {
            try {
                return (new JSONObject()).put(NativeDecoder.decodeString(new byte[]{},146), this.packageName).put(StringDecryptor.decryptString(new byte[]{},236), this.versionCode).put(NativeDecoder.decodeString(new byte[]{},83), this.sourceUrl).put(NativeDecoder.decodeString(new byte[]{},229), this.maxVersion).put(StringDecryptor.decryptString(new byte[]{},159), this.minVersion).put(StringDecryptor.decryptString(new byte[]{},241), this.needsUpdate).put(NativeDecoder.decodeString(new byte[]{},225), this.fileMd5).put(NativeDecoder.decodeString(new byte[]{},234), this.filePath).toString();
            } catch (JSONException e) {
                return "";
            }
        }
    }

    /**
     * Carries the numeric result code that installPlugin reports in place of a doInstall return
     * value.
     */
    public static final class PluginLoadException extends Exception {
        private int errorCode;

        public PluginLoadException(int errorCode, String msg) {
            super(msg);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
    public void markFailed(java.lang.String a0, int a1) {}
    private static String processSuffix;
    public static String getProcessSuffix() {
        return processSuffix;
    }
    public void install(org.json.JSONArray a0) {}
}
