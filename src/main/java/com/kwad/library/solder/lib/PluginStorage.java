/*
 * Keeps plugin files on disk for the loader. Installed plugins live under an app-private directory
 * named by the config, at base/id/version/config file name, and cache files go into the app cache
 * directory. install moves or copies a downloaded file into that versioned path after checking it
 * against an expected hash. verifyPlugin and verifyFile compare files with that hash and delete
 * mismatches. deleteVersion and deleteByName remove whole directories. The config's
 * force-reinstall flag turns off reuse of files that are already installed.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.extract.Md5Utils;
import com.kwad.library.solder.lib.plugin.Downloader;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

import app.common.text.StringDecryptor;

public final class PluginStorage implements Downloader {
    private final Context mContext;
    private final PluginConfig config;
    private final File installDir;
    private final File cacheDir;

    public PluginStorage(Context context, PluginConfig config) {
        mContext = context.getApplicationContext();
        this.config = config;
        // getDir with mode 0 creates a private app directory at construction time, and every
        // install and delete path is built under it.
        installDir = mContext.getDir(config.getDirName(), 0);
        cacheDir = mContext.getCacheDir();
    }

    /**
     * Version directory, for example base/foo/1.0. getPluginPath appends the config file name to
     * the same layout, so deleteVersion removes the folder that holds the installed file.
     */
    private String buildPath(String id, String version) {
        return getBaseDir() + File.separator + id + File.separator + version;
    }

    @Nullable
    private String resolvePath(Plugin2 plugin) {
        return getPluginPath(plugin.getId(), plugin.getVersion());
    }

    private static void delete(String path) {
        FileUtils2.delete(path);
    }

    /**
     * Returns false for a missing file. An empty expected hash accepts the file on existence
     * alone. Otherwise it compares the expected hash with HashUtils' hash of the file and deletes
     * a mismatched file when delete is true.
     */
    private boolean verifyFile(String path, String md5, boolean delete) {
        if (!FileUtils2.isFileExists(path)) {
            return false;
        }
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        if (!TextUtils.equals(md5, HashUtils.getFileHash(new File(path)))) {
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 101)).append(md5).append(NativeDecoder.decodeString(new byte[]{}, 202)).append(path);
            if (delete) {
                delete(path);
            }
            return false;
        }
        return true;
    }

    private String getBaseDir() {
        return installDir.getAbsolutePath();
    }

    @Override
    public final void deleteVersion(String id, String version) {
        File file = new File(buildPath(id, version));
        if (!file.exists()) {
            return;
        }
        FileUtils2.deleteFileOrDir(file);
    }

    @Override
    public final String getPluginPath(String id, String version) {
        return getBaseDir() + File.separator + id + File.separator + version + File.separator + config.getFileName();
    }

    @Override
    public final String install(Plugin2 plugin) throws PluginError.InstallError {
        String path = resolvePath(plugin);
        if (TextUtils.isEmpty(path)) {
            throw new PluginError.InstallError(StringDecryptor.decryptString(new byte[]{}, 208), 3006);
        }
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 55)).append(plugin.getId()).append(StringDecryptor.decryptString(new byte[]{}, 105)).append(path);
        // getDisplayName serves as the expected hash in both verifications below, so a mismatched
        // target is deleted and then replaced from the download.
        File target = new File(path);
        // An already installed and verified file is reused
        if (target.exists() && !config.isForceReinstall() && verifyFile(target.getAbsolutePath(), plugin.getDisplayName(), true)) {
            return path;
        }
        String name = plugin.getName();
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 6)).append(plugin.getId()).append(NativeDecoder.decodeString(new byte[]{}, 123)).append(name);
        File source = new File(name);
        if (!source.exists()) {
            throw new PluginError.InstallError(StringDecryptor.decryptString(new byte[]{}, 246), 3001);
        }
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 139)).append(plugin.getId());
        // A download that fails verification is deleted before InstallError 3003 is thrown, so it
        // cannot be picked up again.
        if (!verifyFile(name, plugin.getDisplayName(), true)) {
            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 114)).append(plugin.getDisplayName()).append(StringDecryptor.decryptString(new byte[]{}, 251)).append(name);
            throw new PluginError.InstallError(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 138)).append(plugin.getDisplayName()).append(StringDecryptor.decryptString(new byte[]{}, 106)).append(name).toString(), 3003);
        }
        // Renaming is tried first. If it fails, for example across file systems, free space is
        // checked and the file is copied and then the source is deleted.
        if (source.renameTo(target)) {
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 144)).append(plugin.getId());
            return path;
        }
        try {
            // A space shortfall becomes InstallError 3005 and a copy failure becomes InstallError
            // 3004. Both are logged first.
            checkFreeSpace();
        } catch (Throwable th) {
            PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 104), th);
            throw new PluginError.InstallError(th, 3005);
        }
        try {
            FileUtils2.copyFile(source, target);
            FileUtils2.deleteFileOrDir(source);
            return path;
        } catch (Throwable th2) {
            PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 104), th2);
            throw new PluginError.InstallError(th2, 3004);
        }
    }

    @Override
    public final void deleteByName(String name) {
        File file = new File(getPathForName(name));
        if (!file.exists()) {
            return;
        }
        FileUtils2.deleteFileOrDir(file);
    }

    /**
     * Unlike getPluginPath, this puts the name directly under the base directory, with no id or
     * version level.
     */
    @Override
    public final String getPathForName(@NonNull String name) {
        return getBaseDir() + File.separator + name;
    }

    @Override
    public final File createCacheFile(String url, boolean cache) throws IOException {
        File file = null;
        if (url == null) {
            return null;
        }
        String md5 = Md5Utils.getMD5(url);
        if (md5 == null) {
            return null;
        }
        if (cache) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(md5);
            if (config.getFileSuffix() != null) {
                stringBuilder.append(config.getFileSuffix());
            }
            File file2 = new File(cacheDir, stringBuilder.toString());
            if (file2.exists()) {
                file = file2;
            } else if (file2.createNewFile()) {
                file = file2;
            }
            return file;
        }
        return File.createTempFile(md5 + System.currentTimeMillis(), config.getFileSuffix(), cacheDir);
    }

    @Override
    public final void checkFreeSpace() throws IOException {
        // Example: 9,500,000 free bytes is below the 10,000,000 limit and throws. The value
        // measured is the free space on the install directory's partition.
        if (installDir.getFreeSpace() < 10000000) {
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 102));
        }
    }

    @Override
    public final boolean verifyPlugin(String id, String version, String name) {
        // Force reinstall makes every installed copy count as invalid, so the loader installs from
        // the download instead.
        if (config.isForceReinstall()) {
            return false;
        }
        // name is the expected hash here, and an installed file that does not match it is deleted.
        return verifyFile(getPluginPath(id, version), name, true);
    }
}
