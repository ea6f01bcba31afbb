/*
 * Brings a plugin's file into local storage before it is loaded, and reports each step to the
 * listener held by the task's storage. update first signals onPreUpdate, then clears a forced
 * plugin's cache entry and checks cancellation and free space. A builtin plugin is then copied
 * from the app's assets, using its hash as the asset name. Any other plugin reuses a cached file
 * whose hash matches its source name, or else hands the cache file to the callback set through
 * setCallback. On success the task gets the file's path as its override URL and a new state before
 * onPostUpdate; failures go through reportError with an update error code.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

import app.common.text.StringDecryptor;
import com.kwad.sdk.core.log.LogCenter;

public final class DefaultUpdater implements PluginDownloader {
    private final Context mContext;

    /**
     * Receives the cache file for non-builtin plugins in applyUpdate; while it is null, such
     * updates fail with code 2008.
     */
    private PluginDownloader.DownloadCallback callback;
    public DefaultUpdater(Context context) {
        // Keeps the application context so that a passed Activity is not retained by the updater;
        // the context is used only to read assets.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public final PluginDownloader setCallback(PluginDownloader.DownloadCallback callback) {
        // Returning this lets the call be chained right after construction.
        this.callback = callback;
        return this;
    }
    @Override
    public final boolean update(@NonNull PluginTask plugin) {
        //报告开始更新
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 87)).append(plugin.getPluginName());
        plugin.appendLog(NativeDecoder.decodeString(new byte[]{}, 42));
        // Despite its name, onSuccess fires the listener's onPreUpdate, so listeners hear of the
        // update before the forced cleanup or any cancellation check.
        onSuccess(plugin);
        // 检查是否需要删除远程缓存文件
        if (plugin.isForced()) {
            // A forced update drops the file cached under the plugin's name, so it does not start
            // from that stored copy.
            plugin.getStorage().getDownloader().deleteByName(plugin.getPluginName());
        }
        // Cancellation is checked here and again before the asset copy; a canceled task is set to
        // state 0 and reported through onCanceled, and update returns false.
        if (plugin.isCanceled()) {
            onCancel(plugin);
            return false;
        }
        try {
            // Any throwable from the free-space check aborts with code 2005 before a cache file is
            // created.
            plugin.getStorage().getDownloader().checkFreeSpace();
        } catch (Throwable e) {
            PluginLog.logError(StringDecryptor.decryptString(new byte[]{}, 226), e);
            reportError(plugin, new PluginError.UpdateError(e, 2005));
            return false;
        }

        if (plugin.isBuiltin()) {
            // -- inner use :
            final File file;
            try {
                // The builtin cache file is keyed by the plugin hash, with false as the second
                // argument instead of the executor's download flag used on the other path.
                file = plugin.getStorage().getDownloader().createCacheFile(plugin.getHash(), false);
            } catch (Throwable e) {
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 95)).append(e.getLocalizedMessage());
                reportError(plugin, new PluginError.UpdateError(e, 2003));
                return false;
            }
            if (plugin.isCanceled()) {
                onCancel(plugin);
                return false;
            }
            try {
                FileUtils.copyAssetToFile(mContext, plugin.getHash(), file);
                plugin.setOverrideUrl(file.getAbsolutePath());
                // Builtin copies end in state 3, while downloaded or reused files end in state 4.
                plugin.setState(3);
                onFinish(plugin);
            } catch (Throwable e) {
                PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 191), e);
                reportError(plugin, new PluginError.UpdateError(e, 2004));
            }
        } else {

            // -- first :
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 128)).append(plugin.getPluginName()).append(StringDecryptor.decryptString(new byte[]{}, 144)).append(plugin.getDownloadUrl());
            final File downloadFile;
            try {
                // The download cache file is keyed by the download URL, and the executor provider
                // supplies the flag; failing to create it reports code 2003.
                downloadFile = plugin.getStorage().getDownloader().
                        createCacheFile(plugin.getDownloadUrl(), plugin.getStorage().getExecutorProvider().getDownloadFileFlag());
            } catch (Throwable e) {
                PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 180), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 241)).append(e.getLocalizedMessage()).toString());
                reportError(plugin, new PluginError.UpdateError(e, 2003));
                return false;
            }
            // All three conditions must hold, so a null source name always leads to the callback
            // path. For example, if the cached file exists and its hash equals getSourceName(),
            // the callback is skipped and update returns true with state 4.
            if (plugin.getSourceName() != null && downloadFile.exists() && TextUtils.equals(HashUtils.getFileHash(downloadFile), plugin.getSourceName())) {
                plugin.setOverrideUrl(downloadFile.getAbsolutePath());
                plugin.setState(4);
                onFinish(plugin);
                return true;
            }

            // -- then :
            try {
                // applyUpdate can throw UpdateError, including 2008 when no callback is set, or
                // CancelError; the override URL and state are set only after it returns normally.
                applyUpdate(plugin, downloadFile);
                plugin.setOverrideUrl(downloadFile.getAbsolutePath());
                plugin.setState(4);
                onFinish(plugin);
            } catch (PluginError.UpdateError e) {
                PluginLog.logError(StringDecryptor.decryptString(new byte[]{}, 216), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 27)).append(e.getLocalizedMessage()).toString());
                // reportError sets the same error again, sets state 1 and notifies onUpdateFailed.
                plugin.setError(e);
                reportError(plugin, e);
                return false;
            } catch (PluginError.CancelError cancelError) {
                onCancel(plugin);
                return false;
            }
        }
        return true;
    }

    private static void onSuccess(PluginTask plugin) {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 203)).append(plugin.getState());
        plugin.getStorage().getListener().onPreUpdate(plugin);
    }

    /**
     * The state is reset to 0 before onCanceled, so the listener sees the reset state.
     */
    private static void onCancel(PluginTask plugin) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 75)).append(plugin.getState());
        plugin.setState(0);
        plugin.getStorage().getListener().onCanceled(plugin);
    }
    private static void onFinish(PluginTask plugin) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 67)).append(plugin.getState());
        plugin.getStorage().getListener().onPostUpdate(plugin);
    }
    /**
     * State 1 and the error are stored on the task before onUpdateFailed, so the listener can read
     * both from the task.
     */
    private static void reportError(PluginTask plugin, PluginError.UpdateError error) {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 83)).append(plugin.getState());
        plugin.setState(1);
        plugin.setError(error);
        plugin.getStorage().getListener().onUpdateFailed(plugin, error);
    }

    /**
     * The callback does the actual work on the cache file. The elapsed milliseconds since ts are
     * logged only when the callback returns normally.
     */
    private void applyUpdate(PluginTask plugin, File downloadFile) throws PluginError.UpdateError {
        long ts = System.currentTimeMillis();
        LogCenter.v(NativeDecoder.decodeString(new byte[]{}, 26), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 110)).append(plugin.getPluginName()).toString());
        if (callback != null) {
            callback.onDownloaded(plugin, downloadFile);
        } else {
            throw new PluginError.UpdateError(NativeDecoder.decodeString(new byte[]{}, 102), 2008);
        }
        LogCenter.d(NativeDecoder.decodeString(new byte[]{}, 185), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 97)).append(plugin.getPluginName()).append(NativeDecoder.decodeString(new byte[]{}, 41)).append(System.currentTimeMillis() - ts).toString());
    }
}
