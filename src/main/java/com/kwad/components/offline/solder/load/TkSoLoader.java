/*
 * Loads a native-library plugin through SolderFacade.loadSo and passes its progress to a
 * SoLoadListener and to download reports. load builds a PluginInfo whose download id, package
 * name, entry class, version and metadata depend on two choices: whether the device is arm64, and
 * whether the lite variant applies, as decided by useTkLite. The anonymous listener given to
 * loadSo records the download start time through setDownloadStartTime when an update begins. It
 * reads that time back through getDownloadStartTime when the update ends, so both static time
 * accessors share one field.
 */
package com.kwad.components.offline.solder.load;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.SolderFacade;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;


public final class TkSoLoader {
    /**
     * Guards load so that the first call does the work; the flag is never cleared, so later calls
     * return at once and their listeners get no callback.
     */
    private static final AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * Each metadata key is built once by formatting one decoded string with another. The two
     * legacy keys are used when useTkLite is false, the two lite keys when it is true, and the
     * three common keys in both cases.
     */
    private static final String legacyPrimaryKey = String.format(
            NativeDecoder.decodeString(new byte[]{}, 168),
            NativeDecoder.decodeString(new byte[]{}, 29)
    );
    private static final String liteKeyPrimary = String.format(
            NativeDecoder.decodeString(new byte[]{}, 35),
            NativeDecoder.decode(new byte[]{}, 10)
    );
    private static final String legacySecondaryKey = String.format(
            NativeDecoder.decodeString(new byte[]{}, 176),
            NativeDecoder.decode(new byte[]{}, 220)
    );
    private static final String liteKeySecondary = String.format(
            NativeDecoder.decode(new byte[]{}, 106),
            NativeDecoder.decodeString(new byte[]{}, 16)
    );
    private static final String commonKeyOne = String.format(
            NativeDecoder.decode(new byte[]{}, 18),
            NativeDecoder.decode(new byte[]{}, 194)
    );
    private static final String commonKeyTwo = String.format(
            NativeDecoder.decode(new byte[]{}, 24),
            NativeDecoder.decode(new byte[]{}, 107)
    );
    private static final String commonKeyThree = String.format(
            NativeDecoder.decodeString(new byte[]{}, 116),
            NativeDecoder.decode(new byte[]{}, 50)
    );
    /**
     * Elapsed-realtime milliseconds at which the current download began; the pre-update callback
     * writes it and the post-update callback subtracts it from the clock.
     */
    private static long downloadStartTime;
    /**
     * Null until useTkLite first runs; after that it holds that answer for the rest of the
     * process.
     */
    private static Boolean useTkLiteCache = null;

    /**
     * Returns its argument unchanged so a caller can store the time and use it in the same
     * expression.
     */
    public static long setDownloadStartTime(long time) {
        downloadStartTime = time;
        return time;
    }

    /**
     * Fills a PluginInfo and hands it to SolderFacade.loadSo; results arrive later through the
     * listener built below, not as a return value.
     */
    public static void load(Context context, @NonNull SoLoadListener loadListener) {
        if (loadStarted.get()) {
            return;
        }
        loadStarted.set(true);
        String sDId = null;
        String pkgName = null;
        String entryClassName = null;
        HashMap<String, String> extra = new HashMap<>();
        // Read once and reused in every branch below, so all fields of the PluginInfo belong to
        // the same variant.
        final boolean useTkLite = useTkLite();
        // arm64 devices take their download id from getStringE and other ABIs from getStringD; in
        // both cases a null or empty config value falls back to a built-in id for the chosen
        // variant.
        if (AbiUtil.isArm64(context)) {
            sDId = ConfigManager2.getStringE();
            if (TextUtils.isEmpty(sDId)) {
                if (useTkLite) {
                    sDId = NativeDecoder.decodeString(new byte[]{}, 32);
                } else {
                    sDId = NativeDecoder.decodeString(new byte[]{}, 14);
                }
            }
            if (useTkLite) {
                pkgName = NativeDecoder.decodeString(new byte[]{}, 97);
            } else {
                pkgName = NativeDecoder.decodeString(new byte[]{}, 194);
            }
            if (useTkLite) {
                entryClassName = NativeDecoder.decodeString(new byte[]{}, 60);
            } else {
                entryClassName = NativeDecoder.decodeString(new byte[]{}, 161);
            }
            // Only one of the two variant key pairs goes into the map, so a consumer of metaData
            // sees either the lite or the legacy keys, never both.
            if (useTkLite) {
                extra.put(liteKeyPrimary, NativeDecoder.decode(new byte[]{}, 103));
                extra.put(liteKeySecondary, NativeDecoder.decodeString(new byte[]{}, 44));
            } else {
                extra.put(legacyPrimaryKey, NativeDecoder.decode(new byte[]{}, 102));
                extra.put(legacySecondaryKey, NativeDecoder.decodeString(new byte[]{}, 214));
            }
            // The three common keys are filled in both ABI branches, but with values that differ
            // by ABI.
            extra.put(commonKeyOne, NativeDecoder.decode(new byte[]{}, 225));
            extra.put(commonKeyTwo, NativeDecoder.decode(new byte[]{}, 102));
            extra.put(commonKeyThree, NativeDecoder.decode(new byte[]{}, 44));
        } else {
            sDId = ConfigManager2.getStringD();
            if (TextUtils.isEmpty(sDId)) {
                if (useTkLite) {
                    sDId = NativeDecoder.decodeString(new byte[]{}, 63);
                } else {
                    sDId = NativeDecoder.decode(new byte[]{}, 41);
                }
            }
            if (useTkLite) {
                pkgName = NativeDecoder.decodeString(
                        new byte[]{-125, -20, -102, -4, -39, -111, -76, 126, 115, 115, 40, -59, -24},
                        126
                );
            } else {
                pkgName = NativeDecoder.decode(
                        new byte[]{49, 98, 114, 77, 113, 111, 47, 72, 52, 105, 103, 61, 10},
                        107
                );
            }
            if (useTkLite) {
                entryClassName = NativeDecoder.decode(new byte[]{}, 60);
            } else {
                entryClassName = NativeDecoder.decode(new byte[]{}, 4);
            }
            if (useTkLite) {
                extra.put(liteKeyPrimary, NativeDecoder.decodeString(new byte[]{}, 38));
                extra.put(liteKeySecondary, NativeDecoder.decodeString(new byte[]{}, 9));
            } else {
                extra.put(legacyPrimaryKey, NativeDecoder.decodeString(new byte[]{}, 163));
                extra.put(legacySecondaryKey, NativeDecoder.decode(new byte[]{}, 221));
            }
            extra.put(commonKeyOne, NativeDecoder.decode(new byte[]{}, 147));
            extra.put(commonKeyTwo, NativeDecoder.decode(new byte[]{}, 83));
            extra.put(commonKeyThree, NativeDecoder.decode(new byte[]{}, 128));
        }
        PluginInfo pluginInfo = new PluginInfo();
        // The download id is turned into a full address by IdcManager before it is stored as
        // apkPath.
        pluginInfo.apkPath = IdcManager.getInstance().resolveUrl(sDId);
        pluginInfo.loaded = true;
        pluginInfo.packageName = pkgName;
        // The version string depends only on the variant, not on the ABI.
        if (useTkLite) {
            pluginInfo.version = NativeDecoder.decodeString(new byte[]{}, 204);
        } else {
            pluginInfo.version = NativeDecoder.decodeString(new byte[]{}, 246);
        }
        pluginInfo.installed = false;
        pluginInfo.entryClassName = entryClassName;
        pluginInfo.metaData = extra;
        PluginLoader pluginLoader = SolderFacade.getPlugin(context,
                NativeDecoder.decode(new byte[]{}, 180));
        LogCenter.d(NativeDecoder.decode(new byte[]{}, 48),
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 246)).append(pluginLoader).toString());
        // instanceof is false for a null result, so classLoader stays unset when getPlugin finds
        // nothing.
        if (pluginLoader instanceof PluginLoader) {
            pluginInfo.classLoader = pluginLoader.getPluginClassLoader();
        }
        // Each public override delegates to a private helper below; the helpers that call super
        // keep the default listener's behaviour before adding reporting.
        SolderFacade.loadSo(context, pluginInfo, new PluginListener2.DefaultListener<Plugin2, PluginTask<Plugin2>>() {
            @Override
            public final void onSucceed(PluginTask pluginTask, Plugin2 plugin) {
                notifyLoaded();
            }

            @Override
            public final void onPostUpdate(PluginTask pluginTask) {
                onDownloadDoneReport((PluginTask) pluginTask);
            }

            @Override
            public final void onPreUpdate(PluginTask pluginTask) {
                onPreUpdateReport((PluginTask) pluginTask);
            }

            @Override
            public final void onLoaded(PluginTask pluginTask) {
                onStateChanged((PluginTask) pluginTask);
            }

            @Override
            public final void onFailed(PluginTask pluginTask, PluginError pluginError) {
                reportFailure((PluginTask) pluginTask, pluginError);
            }

            // Runs when an update starts. It notifies the listener, records the start time that
            // onDownloadDoneReport later subtracts, and reports state 0 with the task's retry
            // count and thread-pool core size.
            private void onPreUpdateReport(PluginTask task) {
                super.onPreUpdate(task);
                loadListener.onPreUpdate();
                TkSoLoader.setDownloadStartTime(SystemClock.elapsedRealtime());
                TkLoggerReporter.get().reportTKSODownload(
                        NativeDecoder.decodeString(new byte[]{}, 224),
                        new TKDownloadMsg()
                                .setDownloadState(0)
                                .setRetryCount(task.getRetryCount())
                                .setThreadPoolCoreSize(task.getStorage().getExecutorProvider().getThreadPoolCoreSize())
                                .toJson()
                );
            }

            private void onDownloadDoneReport(PluginTask task) {
                super.onPostUpdate(task);
                // Only a task in state 4 produces the completion report. For example, a start time
                // of 10000 ms and a clock of 12500 ms give a download time of 2500 ms, reported
                // with state 1.
                if (task.getState() == 4) {
                    TkLoggerReporter.get().reportTKSODownload(
                            NativeDecoder.decode(new byte[]{}, 210),
                            new TKDownloadMsg()
                                    .setRetryCount(task.getRetryCount())
                                    .setDownloadTime(
                                            SystemClock.elapsedRealtime() - TkSoLoader.getDownloadStartTime()
                                    )
                                    .setDownloadState(1)
                                    .setThreadPoolCoreSize(task.getStorage().getExecutorProvider().getThreadPoolCoreSize())
                                    .toJson()
                    );
                }
            }

            // The only path that tells the SoLoadListener of success; it is reached from
            // onSucceed, not from onLoaded.
            private void notifyLoaded() {
                loadListener.onLoaded();
            }

            // Only forwards to the default listener; the SoLoadListener is not told anything here.
            private void onStateChanged(PluginTask task) {
                super.onLoaded(task);
            }

            private void reportFailure(PluginTask task, PluginError pluginError) {
                // The listener hears every failure. The failure report, with state 2 and the error
                // code as its reason, is sent only when the task is in state 1.
                loadListener.onFailed(pluginError.getCode(), pluginError);
                if (task.getState() == 1) {
                    TkLoggerReporter.get().reportTKSODownload(
                            NativeDecoder.decode(new byte[]{}, 90),
                            new TKDownloadMsg()
                                    .setRetryCount(task.getRetryCount())
                                    .setErrorReason(String.valueOf(pluginError.getCode()))
                                    .setDownloadState(2)
                                    .toJson()
                    );
                }
            }
        });
    }

    /**
     * Lite is chosen when the boolean config value is false. The result is cached on the first
     * call, so a later config change does not switch variants within the process.
     */
    public static boolean useTkLite() {
        if (useTkLiteCache == null) {
            useTkLiteCache = !ConfigManager2.getBooleanConfigValue(com.kwad.sdk.core.config.c.awz);
        }
        return useTkLiteCache;
    }

    /**
     * Returns 0 until the first pre-update callback has run.
     */
    public static long getDownloadStartTime() {
        return downloadStartTime;
    }
}
