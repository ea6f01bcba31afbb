/*
 * Installs plugin versions into per-package version directories and makes the newest enabled one
 * loadable. installPlugin copies a parsed package's files into place, reports start and result
 * through the state listener and reporter, and marks the version enabled in PluginPrefs.
 * getLatestVersion reads those enabled flags back, and deleteOtherVersions clears them for
 * everything but one version. attachClassLoader runs the lookup, then parseConfigFile, then joins
 * the version's files into a class path handed to a host plugin's ClassLoader. Version directory
 * names must carry an integer after the separator, because two methods parse that segment.
 */
package com.bytedance.pangle.install;

import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.PluginClassLoader;
import com.bytedance.pangle.PluginConfigManager;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.ZeusPluginDecodeCallback;
import com.bytedance.pangle.ZeusPluginStateListener;
import com.bytedance.pangle.event.EventDispatcher;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PathUtils;
import com.bytedance.pangle.plugin.ClassLoaderUtils;
import com.bytedance.pangle.plugin.InstallablePlugin;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginStateReporter;
import com.bytedance.pangle.util.FileDeleter;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.PluginPrefs;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件版本查询、安装及ClassLoader附着的工具方法.
 */
public class PluginInstaller {

    /**
     * 获取指定pkgName对应插件的可用版本中最大的版本号
     *
     * @param pkgName 指定插件。
     * @return 若没有可用的版本，则返回-1。
     */
    public static int getLatestVersion(String pkgName) {
        // Empty names and packages without a plugin directory both yield -1, the same value as a
        // package with no usable version.
        if (TextUtils.isEmpty(pkgName)) return -1;
        String pluginDir = PathUtils.getPluginDir(pkgName);
        if (pluginDir == null) return -1;
        File pluginDirFile = new File(pluginDir);
        // The filter keeps only entries whose names match the decoded pattern, so the split and
        // parse below can rely on that shape.
        final File[] files = pluginDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file != null && file.getName().matches(NativeDecoder.decodeString(new byte[]{}, 208));
            }
        });
        int latestVersion = -1;
        // A null array (directory missing or unreadable) and an empty one both return -1.
        if (files == null || files.length <= 0) return latestVersion;
        for (File file : files) {
            String[] names = file.getName().split(StringDecryptor.decryptString(new byte[]{}, 59));
            // The second segment of the split name is the version; a name the filter admitted
            // without an integer there would throw out of this method.
            int version = Integer.parseInt(names[1]);
            // A version wins only if it is higher than the best so far, is enabled in PluginPrefs
            // and has files on disk. For versions 3, 5 and 7 with 7 disabled, the result is 5, or
            // 3 if version 5's directory is empty.
            if (version > latestVersion && PluginPrefs.getInstance().isVersionEnabled(pkgName, version)) {
                // 再检查一下该版本目录下是否存在文件
                File[] versionFiles = PathUtils.getVersionFiles(pkgName, version);
                if (versionFiles != null && versionFiles.length > 0) {
                    latestVersion = version;
                }
            }
        }
        return latestVersion;
    }

    /**
     * 删除该pluginName下的其他的版本.
     *
     * @param pluginName 指定插件
     * @param version    要保留的版本
     */
    public static void deleteOtherVersions(final String pluginName, int version) {
        // Nothing is deleted when either the name or its plugin directory is empty.
        if (TextUtils.isEmpty(pluginName)) return;
        String pluginDir = PathUtils.getPluginDir(pluginName);
        if (TextUtils.isEmpty(pluginDir)) return;
        // The one entry name that survives is the decoded prefix followed by the version, so
        // keeping version 4 keeps only prefix plus "4".
        final String excludeName = StringDecryptor.decryptString(new byte[]{}, 27).concat(String.valueOf(version));
        File pluginDirFile = new File(pluginDir);
        // listFiles serves only as a walk over the directory; the filter does the work and returns
        // false, so the returned array is always empty and ignored.
        pluginDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file != null && !excludeName.equals(file.getName())) {
                    // Every other entry is deleted, whatever its shape; only names matching the
                    // pattern below also get their enabled flag cleared.
                    FileDeleter.deleteFile(file.getAbsolutePath());
                    // File.getName works on the path alone, so the name can still be tested after
                    // the entry was deleted.
                    if (file.getName().matches(NativeDecoder.decodeString(new byte[]{}, 252))) {
                        String[] names = file.getName().split(StringDecryptor.decryptString(new byte[]{}, 187));
                        int version = Integer.parseInt(names[1]);
                        // Clearing the flag keeps getLatestVersion from choosing a version whose
                        // files were just removed.
                        PluginPrefs.getInstance().setVersionEnabled(pluginName, version, false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 从指定文件中解析数据
     *
     * @param parse 要解析的数据
     * @param files 插件文件
     */
    public static PluginInfo parseConfigFile(File parse, List<File> files) throws IOException, JSONException {
        // A null source, a null list or an empty list returns null before any file is opened.
        if (parse == null || files == null || files.size() <= 0) {
            return null;
        }
        FileInputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            StringBuilder builder = new StringBuilder();
            inputStream = new FileInputStream(parse);
            reader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(reader);
            String line;
            // readLine drops line terminators, so the decode callback receives the whole file as
            // one unbroken string.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            ZeusPluginDecodeCallback decodeCallback = PluginConfigManager.getInstance().getDecodeCallback();
            // Without a registered decode callback the content cannot be turned into JSON, so the
            // method logs and returns null.
            if (decodeCallback == null) {
                ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 194), NativeDecoder.decodeString(new byte[]{}, 187));
                return null;
            }
            String decodeJson = decodeCallback.decode(builder.toString());
            if (!TextUtils.isEmpty(decodeJson)) {
                JSONObject jsonObject = new JSONObject(decodeJson);
                ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 183),
                        StringDecryptor.decryptString(new byte[]{}, 191));
                // The parsed JSON, the source file and the file list are all handed to
                // PluginInfo.create.
                return PluginInfo.create(jsonObject, parse, files);
            } else {
                ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 220),
                        NativeDecoder.decodeString(new byte[]{}, 31));
            }
        } catch (Throwable t) {
            ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 12),
                    NativeDecoder.decodeString(new byte[]{}, 55).concat(String.valueOf(t)));
        } finally {
            // Closing happens in every case; an exception from an earlier close skips the later
            // ones.
            if (inputStream != null) inputStream.close();
            if (reader != null) reader.close();
            if (bufferedReader != null) bufferedReader.close();
        }
        return null;
    }

    /**
     * 安装插件：拷贝插件文件到对应版本目录，并记录安装状态。
     *
     * @param info  要安装的插件信息。
     * @param start 安装开始时间，用于统计耗时。
     * @return 安装结果。
     */
    public static boolean installPlugin(PluginInfo info, final long start) {
        // A null info leaves both locals null, which sends control to the final warning and a
        // false result.
        File pluginFile = null;
        List<File> files = null;
        if (info != null) {
            files = info.getFiles();
            pluginFile = info.getFile();
        }
        if (pluginFile != null && files != null && files.size() > 0) {
            final int version = info.getVersionCode();
            final String pluginName = info.getPluginName();
            // State 11 is posted at the start and state 12 only after a successful copy; the early
            // returns below post no further state.
            ZeusPluginStateListener.postStateChange(pluginName, 11);
            PluginStateReporter.report(EventDispatcher.keyInstallStart, EventDispatcher.ResultCode.code30000, pluginName, version, -1L, null);
            ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 244),
                    StringDecryptor.decryptString(new byte[]{}, 203) + pluginName +
                    NativeDecoder.decodeString(new byte[]{}, 76) + version);
            String aliasPkg = PluginPrefs.getInstance().getPluginAlias(pluginName);
            // The install is refused when the alias package already has an enabled version at
            // least as high as this one; the failure report carries -1 as its duration.
            if (!TextUtils.isEmpty(aliasPkg) && getLatestVersion(aliasPkg) >= version) {
                String errMsg = NativeDecoder.decodeString(new byte[]{}, 236);
                PluginStateReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ResultCode.code32000, pluginName, version, -1L, errMsg);
                ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 233), NativeDecoder.decodeString(new byte[]{}, 53).concat(String.valueOf(errMsg)));
                return false;
            }
            String pluginPkg;
            // A non-empty signature becomes the directory key for this install; otherwise the
            // plugin name is used. Every path and flag below uses this key.
            if (TextUtils.isEmpty(info.getSignature())) {
                pluginPkg = pluginName;
            } else {
                pluginPkg = info.getSignature();
            }
            // A version already ready on disk is reported as success with no copying, so
            // installing the same version twice is cheap.
            boolean isReady = PathUtils.isVersionReady(pluginPkg, version);
            if (isReady) {
                // Durations are SystemClock.elapsedRealtime minus start, so the caller must take
                // start from the same clock.
                PluginStateReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ResultCode.code31000, pluginName, version, SystemClock.elapsedRealtime() - start, StringDecryptor.decryptString(new byte[]{}, 249));
                ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 175),
                        NativeDecoder.decodeString(new byte[]{}, 191) + pluginName
                        + NativeDecoder.decodeString(new byte[]{}, 225) + version);
                return true;
            }
            try {
                ZeusLogger.i(NativeDecoder.decodeString(new byte[]{}, 180),
                        NativeDecoder.decodeString(new byte[]{20, 113, 11, 86, 50, 121, 12, -50, -128, -71, -1, 15, 43, 18, 80, -82, 64, -85, 125, 121, -35, -89, 117, -46, -105, 107, 25, 6, -31, 99, -59, -125, -15, -31, -51, 21, -8, 114, -128, 50, 124, -109, -107, -67, 25, -113, -115, 58, -37, 112, -7, -115, -94, 1, -3, 111, 34, -13, 92}, 154)
                        + pluginName + StringDecryptor.decryptString(new byte[]{}, 4)
                        + version);
                // Only files whose names end with the decoded suffix are copied into the native
                // library path; other entries in the list are skipped.
                for (File file : files) {
                    if (file.getName().endsWith(NativeDecoder.decodeString(new byte[]{}, 168))) {
                        String outputPath = PathUtils.getNativeLibPath(pluginPkg, version,
                                file.getName());
                        ZeusLogger.i(StringDecryptor.decryptString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 86) + file.getName());
                        FileUtils.copyFile(file.getAbsolutePath(), outputPath);
                    }
                }
                // The main plugin file is copied only when its name has the other decoded suffix;
                // without that copy the readiness check below decides the result.
                if (pluginFile.getName().endsWith(NativeDecoder.decodeString(new byte[]{}, 9))) {
                    final String outputPluginFile = PathUtils.getPluginFilePath(pluginPkg, version);
                    ZeusLogger.i(StringDecryptor.decryptString(new byte[]{118, 78, 109, 117, 48, 80, 101, 103, 51, 65, 82, 81, 88, 81, 80, 50, 52, 100, 118, 89, 73, 99, 89, 121, 57, 81, 61, 61, 10}, 203), StringDecryptor.decryptString(new byte[]{49, 76, 72, 76, 108, 118, 75, 53, 122, 65, 53, 65, 101, 84, 47, 80, 54, 57, 75, 81, 98, 111, 66, 114, 118, 98, 107, 100, 90, 55, 85, 83, 86, 54, 118, 90, 121, 121, 122, 103, 82, 65, 74, 108, 100, 81, 113, 88, 10}, 178) + pluginFile.getName());
                    FileUtils.copyFile(pluginFile.getAbsolutePath(), outputPluginFile);
                }
                // Readiness is checked again after copying, so a copy that left the version
                // incomplete is reported as failure instead of success.
                if (PathUtils.isVersionReady(pluginPkg, version)) {
                    ZeusLogger.i(StringDecryptor.decryptString(new byte[]{79, 70, 48, 113, 86, 72, 77, 107, 87, 73, 68, 85, 50, 89, 100, 121, 90, 86, 57, 99, 112, 85, 75, 50, 99, 81, 61, 61, 10}, 145),
                            NativeDecoder.decodeString(new byte[]{68, 33, 91, 6, 98, 41, 92, -98, -48, -23, -81, 95, 123, 66, 0, -2, 16, -5, 45, 41, -115, -9, 37, -126, -57, 59, 73, 75, -74, 119, -42, -100, -17, -84, -50, 3, -22, 103, -34, 100, 35, -38, -26, -50, 107, -12, -10, 12, -84}, 176)
                            + pluginName + StringDecryptor.decryptString(new byte[]{85, 105, 82, 68, 80, 69, 99, 81, 98, 97, 105, 111, 43, 101, 115, 61, 10}, 169)
                            + version);
                    ZeusPluginStateListener.postStateChange(pluginName, 12);
                    PluginStateReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ResultCode.code31000, pluginName, version, SystemClock.elapsedRealtime() - start, StringDecryptor.decryptString(new byte[]{}, 201));
                    // The enabled flag is what getLatestVersion requires, so it is set only after
                    // the files are confirmed ready.
                    PluginPrefs.getInstance().setVersionEnabled(pluginPkg, version, true);
                    // With a signature, the plugin name is mapped to its signature-keyed path and
                    // its directory is set from the alias read earlier, which may be empty.
                    if (!TextUtils.isEmpty(info.getSignature())) {
                        PluginPrefs.getInstance().putPluginPath(pluginName, pluginPkg);
                        PluginPrefs.getInstance().setPluginDir(pluginName, aliasPkg);
                    }
                    return true;
                } else {
                    String errMsg = StringDecryptor.decryptString(new byte[]{}, 14);
                    PluginStateReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ResultCode.code32000, pluginName, version, -1L, errMsg);
                    ZeusLogger.w(StringDecryptor.decryptString(new byte[]{}, 233),
                            StringDecryptor.decryptString(new byte[]{}, 182).concat(String.valueOf(errMsg)));
                    return false;
                }
            } catch (Exception e) {
                // An exception during copying is reported with its text and ends in the false
                // return at the bottom.
                PluginStateReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ResultCode.code32000, pluginName, version, -1L, StringDecryptor.decryptString(new byte[]{}, 191).concat(String.valueOf(e)));
                ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 199), NativeDecoder.decodeString(new byte[]{}, 61));
                DebugLog.log(e);
            }
        } else {
            ZeusLogger.w(NativeDecoder.decodeString(new byte[]{}, 18), NativeDecoder.decodeString(new byte[]{}, 84));
        }
        return false;
    }

    /**
     * 为已安装的插件解析PluginInfo，并将其文件路径附着到所配置插件的ClassLoader上。
     * 失败原因会追加到operMsg中。
     *
     * @return 是否成功
     */
    public static boolean attachClassLoader(final Plugin plugin, StringBuilder operMsg) {
        // Every check appends a reason to operMsg before returning false, so operMsg must be
        // non-null; the catch at the end appends too.
        try {
            if (plugin == null) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 50));
                return false;
            }
            if (!plugin.isInstalled()) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 95));
                return false;
            }
            if (!(plugin instanceof InstallablePlugin)) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 10));
                return false;
            }
            // An alias, when set, decides which package's directories are searched; the config
            // lookup below still uses the plugin's own name.
            String pluginPkg = PluginPrefs.getInstance().getPluginAlias(plugin.mPkgName);
            if (TextUtils.isEmpty(pluginPkg)) {
                pluginPkg = plugin.mPkgName;
            }
            // Only the highest enabled version with files on disk is considered; older installed
            // versions are never tried as a fallback.
            int version = getLatestVersion(pluginPkg);
            if (version == -1) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 69));
                return false;
            }
            File[] verionFiles = PathUtils.getVersionFiles(pluginPkg, version);
            if (verionFiles == null || verionFiles.length == 0) {
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 40));
                return false;
            }
            String jarPath = PathUtils.getPluginFilePath(pluginPkg, version);
            if (TextUtils.isEmpty(jarPath)) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 199));
                return false;
            }
            File jarFile = new File(jarPath);
            if (!jarFile.exists() || !jarFile.isFile()) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 18));
                return false;
            }

            // 解析pluginInfo
            PluginInfo pluginInfo = parseConfigFile(jarFile, Arrays.asList(verionFiles));
            ((InstallablePlugin) plugin).setPluginInfo(pluginInfo);
            if (pluginInfo == null) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 136));
                return false;
            }

            // An info that fails verify stops the attach even though the files exist.
            if (!(pluginInfo.verify())) {
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 17));
                return false;
            }

            StringBuilder classPath = new StringBuilder();
            // Directories in the version folder are skipped; each regular file's absolute path is
            // followed by the decoded separator.
            for (File file : verionFiles) {
                if (file.isFile()) {
                    classPath.append(file.getAbsolutePath());
                    classPath.append(StringDecryptor.decryptString(new byte[]{}, 125));
                }
            }

            // The join leaves one separator at the end, which is trimmed here; a version folder
            // holding no regular files gives an empty path and fails.
            String dexPath = stripTrailingSeparator(classPath.toString());
            if (TextUtils.isEmpty(dexPath)) {
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 127));
                return false;
            }
            Map<String, JSONObject> pluginConfigs = PluginConfigManager.getInstance().getPluginConfigMap();
            if (pluginConfigs == null || pluginConfigs.size() == 0) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 130));
                return false;
            }
            JSONObject config = pluginConfigs.get(plugin.mPkgName);
            // The plugin's config entry must contain the decoded key, and the host package name is
            // read from it below.
            if (config == null || !config.has(StringDecryptor.decryptString(new byte[]{}, 142))) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 9));
                return false;
            }
            String hostPkg = config.optString(NativeDecoder.decodeString(new byte[]{}, 214));
            if (TextUtils.isEmpty(hostPkg)) {
                operMsg.append(NativeDecoder.decodeString(new byte[]{}, 214));
                return false;
            }
            // The host must already be known to Zeus; its name is appended to the reason when it
            // is not.
            Plugin hostPlugin = Zeus.getPlugin(hostPkg);
            if (hostPlugin == null) {
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 105));
                operMsg.append(hostPkg);
                return false;
            }
            // 调试构建时将dex路径直接加入宿主插件的ClassLoader
            if (BuildUtils.isDebugBuild()) {
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 218).concat(String.valueOf(dexPath)));
                // In debug builds the dex path goes straight into the host's ClassLoader and the
                // helper's result is returned, skipping the null check on that loader below.
                return ClassLoaderUtils.addToClassLoader(hostPlugin.mClassLoader, dexPath);
            }
            // 否则为宿主插件的ClassLoader设置额外的插件ClassLoader
            if (hostPlugin.mClassLoader != null) {
                // Otherwise a new PluginClassLoader over the dex path is wrapped in a one-element
                // list and handed to the host's loader as its other plugin loaders.
                List<ClassLoader> otherClassLoader = new ArrayList<>(1);
                otherClassLoader.add(new PluginClassLoader(dexPath,
                        null, null, null));
                operMsg.append(StringDecryptor.decryptString(new byte[]{}, 227));
                operMsg.append(dexPath);
                hostPlugin.mClassLoader.setOtherPluginClassLoader(otherClassLoader);
                return true;
            }
            // A host without a ClassLoader cannot take the new path, so the attach fails.
            operMsg.append(NativeDecoder.decodeString(new byte[]{}, 151));
            return false;
        } catch (Throwable e) {
            // Any Throwable from the steps above is appended with its text and yields false rather
            // than propagating.
            operMsg.append(NativeDecoder.decodeString(new byte[]{}, 214));
            operMsg.append(e);
            return false;
        }
    }

    /**
     * 去掉路径末尾多余的一个分隔符
     */
    private static String stripTrailingSeparator(String path) {
        // Only the last character is removed, so this trims correctly only when the separator
        // tested is one character long; a null path is returned unchanged.
        if (path != null
                && path.endsWith(StringDecryptor.decryptString(new byte[]{}, 171))) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
