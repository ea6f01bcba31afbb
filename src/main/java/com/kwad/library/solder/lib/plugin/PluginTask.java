/*
 * Describes one download-and-load job for a plugin of type P. The constructor copies fields from a
 * PluginInfo, and the task then carries its state, retry counters, URLs, listener, last error and
 * an append-only log. getVersions scans the plugin's storage directory through the PluginContext's
 * downloader, keeps the requested version only if it verifies, deletes every other entry, and
 * caches the result until retry clears it. setStorage must be called before that scan runs,
 * because the scan uses the storage. Subclasses build the plugin itself in createPlugin.
 */
package com.kwad.library.solder.lib.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.library.solder.lib.info.PluginVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.text.StringDecryptor;

public abstract class PluginTask<P extends Plugin2> {
    /**
     * Guards mState for setState, cancel and getState.
     */
    private final byte[] lock = new byte[0];

    /**
     * -1 is the initial state and the state retry resets to. 0 means cancelled, as set by cancel
     * and checked by isCanceled.
     */
    public int mState = -1;
    @Nullable
    public String mDownloadUrl;
    public long size;
    public String hash;
    public int retryLimit;
    public int retryCount = 0;
    public List<PluginVersion> versions;
    public boolean forced;
    public PluginListener2 listener;
    public Throwable error;
    public boolean builtin;
    public String sourceName;
    public PluginInfo info;
    public String mVersion;
    /**
     * Starts with "-1", the initial state. Each setState and setError appends to it.
     */
    public StringBuffer log = new StringBuffer(String.valueOf(-1));
    public String pluginName;
    public String overrideUrl;
    public String fallbackUrl;
    public PluginContext storage;
    public P plugin;

    /**
     * Fields are copied as mapped here: hash from filePath, size from lastModified, builtin from
     * forceUpdate and the download URL from apkPath.
     */
    public PluginTask(PluginInfo info) {
        this.info = info;
        this.pluginName = info.packageName;
        this.mVersion = info.version;
        this.sourceName = info.entryClassName;
        this.builtin = info.forceUpdate;
        this.hash = info.filePath;
        this.size = info.lastModified;
        this.mDownloadUrl = info.apkPath;
    }

    public abstract P createPlugin(String path);

    /**
     * Returns an empty list if the name or version is empty, the directory is missing, or it has
     * no entries. For example, with entries "1.0" and "1.1" and version "1.1", "1.0" is deleted
     * and "1.1" is kept if it verifies; otherwise it is deleted too.
     */
    private List<PluginVersion> scanVersions(String pluginName, String version, String entryClassName) {
        List<PluginVersion> versionList = new ArrayList<>();
        if (!TextUtils.isEmpty(pluginName) && !TextUtils.isEmpty(version)) {
            String path = storage.getDownloader().getPathForName(pluginName);
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                return versionList;
            }

            String[] versions = dirFile.list();
            if (versions != null && versions.length != 0x0) {

                for (String softPath : versions) {

                    // only the requested version is kept, and only if it verifies
                    if (!TextUtils.isEmpty(softPath) && !TextUtils.isEmpty(version) && version.equals(softPath)) {
                        // A matching entry that fails verification is deleted rather than kept.
                        if (this.storage.getDownloader().verifyPlugin(pluginName, softPath, entryClassName)) {
                            PluginVersion pluginVersion = new PluginVersion();
                            pluginVersion.pluginName = pluginName;
                            pluginVersion.version = softPath;
                            pluginVersion.verified = true;
                            versionList.add(pluginVersion);
                        } else {
                            storage.getDownloader().deleteVersion(pluginName, softPath);
                        }
                    } else {
                        storage.getDownloader().deleteVersion(pluginName, softPath);
                    }
                }

                // Directory entries have unique names, so the list holds at most one version by
                // this point.
                Collections.sort(versionList);
            }

        }
        return versionList;
    }

    public final PluginTask setStorage(PluginContext storage) {
        this.storage = storage;
        return this;
    }

    public final void setVersion(String newVersion) {
        this.mVersion = newVersion;
    }

    /**
     * A null or empty message is ignored. Otherwise a separator and the message are appended.
     */
    public final PluginTask appendLog(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.log.append(StringDecryptor.decryptString(new byte[]{}, 215)).append(message);
        }

        return this;
    }

    public final void setOverrideUrl(String overrideUrl) {
        this.overrideUrl = overrideUrl;
    }

    public final void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public final PluginTask setState(int newState) {
        synchronized (lock) {
            this.mState = newState;
        }
        // Every state change is also recorded in the log, building up a history of states.
        return this.appendLog(String.valueOf(newState));
    }

    public final void setRetryLimit(int max) {
        // Values of 0 or less are ignored. With the default limit of 0, the first retry gives 1 ≤
        // 0, which is false.
        if (max > 0) {
            this.retryLimit = max;
        }
    }

    public final void setPlugin(P plugin) {
        this.plugin = plugin;
    }

    public final void cancel() {
        synchronized (lock) {
            // The state is set to 0, which isCanceled reports as cancelled.
            this.setState(0);
        }
    }

    @Nullable
    public final String getDownloadUrl() {
        return mDownloadUrl;
    }

    public final int getState() {
        synchronized (lock) {
            return mState;
        }
    }

    public final String getVersion() {
        return mVersion;
    }

    public final boolean isCanceled() {
        return mState == 0;
    }

    public final PluginTask setError(@NonNull Throwable throwable) {
        this.error = throwable;
        // A null or empty localized message adds nothing to the log.
        return this.appendLog(throwable.getLocalizedMessage());
    }

    @Override
    @NonNull
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 194) + pluginName + '\'' + '}';
    }

    public final PluginContext getStorage() {
        return this.storage;
    }

    public final String getLog() {
        return this.log.toString();
    }

    @Nullable
    public final Throwable getError() {
        return this.error;
    }

    // resets the state and counts the attempt; true while the retry limit is not exceeded
    public final boolean retry() {
        this.setState(-1);
        // Clearing the cache makes the next getVersions call rescan the directory.
        this.versions = null;
        // Pre-increment, so a limit of 2 gives true, true, then false.
        return ++retryCount <= retryLimit;
    }

    @Nullable
    public final String getPluginName() {
        return this.pluginName;
    }

    public final boolean isForced() {
        return this.forced;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    @Nullable
    public final String getUrl() {
        // The override URL wins unless it is null or empty. Otherwise the fallback is returned,
        // which may be null.
        return TextUtils.isEmpty(this.overrideUrl) ? this.fallbackUrl : this.overrideUrl;
    }

    @Nullable
    public final PluginListener2 getListener() {
        return this.listener;
    }

    public final boolean isBuiltin() {
        return this.builtin;
    }

    public final String getHash() {
        return hash;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final PluginInfo getInfo() {
        return this.info;
    }

    /**
     * The result is cached, including an empty list, until retry clears it. It returns null when
     * the name is empty and nothing is cached.
     */
    public final List<PluginVersion> getVersions() {
        String pluginName = this.getPluginName();
        if (!TextUtils.isEmpty(pluginName)) {
            if (this.versions == null) {
                this.versions = this.scanVersions(pluginName, this.getVersion(), this.getSourceName());
            }
        }
        return this.versions;
    }

    public final void setListener(PluginListener2 listener) {
        this.listener = listener;
    }
}
