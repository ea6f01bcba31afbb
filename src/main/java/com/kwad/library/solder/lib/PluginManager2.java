/*
 * Loads plugins for tasks and caches the loaded ones by plugin id, reporting each step to the
 * listener held by the task's storage. load() walks a task through a fixed order: start notice,
 * cancel check, cache hit, info check, pruning of stored versions, then either reuse of a local
 * version or a network check and update. Only if the task is then in state 2, 3 or 4 does it call
 * loadPlugin. loadPlugin reuses a cached plugin or a verified installed copy, or installs the
 * download through the downloader, then loads it and caches it. Each notify helper sets a numeric
 * task state before calling its listener method.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.library.solder.lib.info.PluginVersion;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginContext;
import com.kwad.library.solder.lib.plugin.PluginLoader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.FileUtils2;
import com.kwad.sdk.utils.NetworkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public final class PluginManager2 implements PluginLoader {
    private final Context mContext;
    /**
     * Shared cache of loaded plugins by id. Only cachePlugin writes it, and every read re-checks
     * isLoaded.
     */
    private final ConcurrentHashMap<String, Plugin2> loadedPlugins = new ConcurrentHashMap();

    public PluginManager2(Context context) {
        // Keeps only the application context, so the manager does not hold on to a shorter-lived
        // context.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized together with getLoadedPlugin. A null plugin, or one whose isLoaded is false,
     * is skipped, so a plugin that did not finish loading is not cached.
     */
    private synchronized void cachePlugin(String id, Plugin2 p) {
        if (p != null) {
            if (p.isLoaded()) {
                loadedPlugins.put(id, p);
            }
        }
    }

    /**
     * Sets state 7 before onLoading, so the listener already sees the new state.
     */
    private static void notifyLoading(PluginTask task) {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 22)).append(task.getState());
        task.setState(7);
        task.getStorage().getListener().onLoading(task);
    }

    /**
     * Unlike the other notify helpers, this one leaves the task state unchanged.
     */
    private static void notifyStart(PluginTask task) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 216)).append(task.getState());
        task.getStorage().getListener().onStart(task);
    }

    /**
     * Resets the state to 0 before onCanceled.
     */
    private static void notifyCanceled(PluginTask task) {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 140)).append(task.getState());
        task.setState(0);
        task.getStorage().getListener().onCanceled(task);
    }

    /**
     * Creates the plugin from the task URL and requires its file at plugin.getName() to exist,
     * throwing LoadError 3001 otherwise. It then takes the first of three paths that applies: a
     * plugin already in the cache, a verified installed copy, or a fresh install from the
     * download. Each path ends in notifyLoaded. Install and load errors propagate to load(), which
     * turns them into notifyFailed.
     */
    private Plugin2 loadPlugin(PluginTask task) throws PluginError.InstallError, PluginError.LoadError {
        notifyLoading(task);
        Plugin2 plugin = task.createPlugin(task.getUrl()).setInfo(task.getInfo());
        String downloadPath = plugin.getName();
        File downloadFile = new File(downloadPath);
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 200)).append(task.getPluginName()).append(NativeDecoder.decodeString(new byte[]{}, 172)).append(downloadPath);
        PluginContext context = task.getStorage();
        // This check runs before the cache lookup, so even a cached plugin fails here if the
        // downloaded file is missing.
        if (!downloadFile.exists()) {
            throw new PluginError.LoadError(NativeDecoder.decodeString(new byte[]{}, 93), 3001);
        }
        String pluginName = task.getPluginName();
        String version = task.getVersion();
        Plugin2 plugin2 = getLoadedPlugin(pluginName);
        // A plugin cached since load() checked the map is returned as is, and the plugin created
        // above is dropped without being loaded.
        if (plugin2 != null) {
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 16)).append(version);
            notifyLoaded(task);
            return plugin2;
        }
        // These are set before verification and install, and install builds its target path from
        // the plugin's id and version.
        plugin.setPluginId(pluginName);
        plugin.setVersion(version);
        // Reuse an already installed copy when it passes verification
        if (context.getDownloader().verifyPlugin(pluginName, version, task.getSourceName())) {
            String pluginFilePath = context.getDownloader().getPluginPath(pluginName, version);
            if (FileUtils2.isFileExists(pluginFilePath)) {
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 11)).append(pluginName);
                // In this branch the downloaded file is left in place, unlike the install branch
                // below, which may delete it.
                plugin.setLoadName(pluginFilePath);
                plugin.load(mContext, pluginFilePath);
                cachePlugin(pluginName, plugin);
                notifyLoaded(task);
                return plugin;
            }
        }
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 248)).append(pluginName);
        // install returns the final location, which is where the plugin is loaded from and may
        // differ from the download path.
        String pluginPath = context.getDownloader().install(plugin);
        plugin.setLoadName(pluginPath);
        plugin.load(mContext, pluginPath);
        cachePlugin(pluginName, plugin);
        // The download is removed only after load succeeded, because a throwing load skips this
        // step, and only when its name ends with the executor provider's file suffix.
        if (downloadPath.endsWith(context.getExecutorProvider().getFileSuffix())) {
            FileUtils2.delete(downloadPath);
        }
        notifyLoaded(task);
        return plugin;
    }

    private static void notifyLoaded(PluginTask task) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 71)).append(task.getState());
        task.setState(8);
        task.getStorage().getListener().onLoaded(task);
    }

    /**
     * Stores the error on the task as well as passing it to onFailed, and sets state 6 first.
     */
    private static void notifyFailed(PluginTask task, PluginError error) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 236)).append(task.getState());
        task.setState(6);
        task.setError(error);
        task.getStorage().getListener().onFailed(task, error);
    }

    /**
     * Sets state 5 before onSucceed.
     */
    private static void notifySucceed(PluginTask task, Plugin2 plugin) {
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 198)).append(task.getState());
        task.setState(5);
        task.getStorage().getListener().onSucceed(task, plugin);
    }

    @Override
    public final synchronized Plugin2 getLoadedPlugin(String pluginId) {
        Plugin2 result;
        result = (Plugin2) loadedPlugins.get(pluginId);
        if (result != null && !result.isLoaded()) {
            result = null;
        }
        return result;
    }

    @Override
    public final void load(@NonNull PluginTask task) {
        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 123)).append(task.getPluginName());
        task.appendLog(NativeDecoder.decodeString(new byte[]{}, 133));
        notifyStart(task);
        // Cancellation is checked here and again just before loading, after the update step.
        if (task.isCanceled()) {
            notifyCanceled(task);
            return;
        }
        // Reads the map directly instead of through the synchronized getLoadedPlugin, and repeats
        // its isLoaded check.
        Plugin2 p = (Plugin2) loadedPlugins.get(task.getPluginName());
        if (p != null && p.isLoaded()) {
            task.setPlugin(p);
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 130)).append(task.getPluginName()).append(StringDecryptor.decryptString(new byte[]{}, 176)).append(p.getName());
            notifySucceed(task, p);
            return;
        }
        PluginInfo info = task.getInfo();
        if (info == null) {
            notifyFailed(task, new PluginError.LoadError(StringDecryptor.decryptString(new byte[]{}, 207), 2006));
            return;
        }
        PluginVersion installedVersion = null;
        List<PluginVersion> versions = task.getVersions();
        // Keep the requested version and delete all others
        if (versions != null && !versions.isEmpty()) {
            // Example: with requested version "2" and stored versions "1", "2" and "3", version
            // "2" becomes installedVersion and "1" and "3" are deleted. With duplicate matches,
            // the last one wins.
            for (PluginVersion version : versions) {
                // task.getVersion() must be non-null here, or the equals call throws.
                if (task.getVersion().equals(version.version)) {
                    installedVersion = version;
                } else {
                    task.getStorage().getDownloader().deleteVersion(task.getPluginName(), version.version);
                }
            }
        }
        if (installedVersion != null) {
            String deployUrl = task.getStorage().getDownloader().getPluginPath(installedVersion.pluginId, installedVersion.version);
            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 73)).append(deployUrl);
            // A stored version points both URLs at the installed file and sets state 2, which
            // passes the state gate below without any network check or update.
            task.setOverrideUrl(deployUrl);
            task.setFallbackUrl(deployUrl);
            task.setState(2);
            task.setVersion(installedVersion.version);
        } else {
            // Without Wi-Fi, the download is refused only for a plugin marked installed, or for
            // one marked enabled with a retry count above 0. A plugin marked neither installed nor
            // enabled, or an enabled one on retry count 0, still reaches the updater.
            if (!NetworkUtils.isWifiConnected(mContext) && (info.installed || (info.enabled && task.getRetryCount() > 0))) {
                notifyFailed(task, new PluginError.NotWifiDownloadError(NativeDecoder.decodeString(new byte[]{}, 127), 2007));
                return;
            }
            try {
                // A false result returns here without any notify call from this method.
                if (!task.getStorage().getUpdater().update(task)) {
                    return;
                }
            } catch (Throwable th) {
                notifyFailed(task, new PluginError.UpdateError(th, 2006));
                return;
            }
        }
        // Only states 2, 3 and 4 proceed to loading. State 2 comes from the stored-version branch
        // above, and any other state left by the updater fails with InstallError 2002.
        if (task.getState() == 2 || task.getState() == 3 || task.getState() == 4) {
            String deployUrl = task.getUrl();
            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 47)).append(task.getPluginName()).append(NativeDecoder.decodeString(new byte[]{}, 87)).append(deployUrl);
            if (TextUtils.isEmpty(deployUrl)) {
                notifyFailed(task, new PluginError.LoadError(NativeDecoder.decodeString(new byte[]{}, 110), 2009));
                return;
            }
            if (task.isCanceled()) {
                notifyCanceled(task);
                return;
            }
            try {
                Plugin2 p2 = loadPlugin(task);
                task.setPlugin(p2);
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 66)).append(task.getPluginName()).append(StringDecryptor.decryptString(new byte[]{}, 66)).append(deployUrl);
                notifySucceed(task, p2);
            } catch (PluginError.LoadError e) {
                notifyFailed(task, e);
            } catch (PluginError.InstallError e2) {
                notifyFailed(task, e2);
            } catch (Throwable e22) {
                PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 205), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 6)).append(deployUrl).toString(), e22);
                notifyFailed(task, new PluginError.InstallError(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 121)).append(e22.getMessage()).toString(), 4004));
            }
        } else {
            notifyFailed(task, new PluginError.InstallError(StringDecryptor.decryptString(new byte[]{}, 31), 2002));
        }
    }
}
