package com.kwad.components.offline.solder.load;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.solder.lib.plugin.e;
import com.kwad.library.solder.lib.info.b;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.core.config.d;
import com.kwad.sdk.core.network.idc.a_2;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.ae;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;


public final class TkSoLoader {
    private static final AtomicBoolean loadStarted = new AtomicBoolean(false);
    private static final String legacyPrimaryKey = ae.format(
            NativeDecoder.decodeString(new byte[]{}, 168),
            NativeDecoder.decodeString(new byte[]{}, 29)
    );
    private static final String liteKeyPrimary = ae.format(
            NativeDecoder.decodeString(new byte[]{}, 35),
            NativeDecoder.decode(new byte[]{}, 10)
    );
    private static final String legacySecondaryKey = ae.format(
            NativeDecoder.decodeString(new byte[]{}, 176),
            NativeDecoder.decode(new byte[]{}, 220)
    );
    private static final String liteKeySecondary = ae.format(
            NativeDecoder.decode(new byte[]{}, 106),
            NativeDecoder.decodeString(new byte[]{}, 16)
    );
    private static final String commonKeyOne = ae.format(
            NativeDecoder.decode(new byte[]{}, 18),
            NativeDecoder.decode(new byte[]{}, 194)
    );
    private static final String commonKeyTwo = ae.format(
            NativeDecoder.decode(new byte[]{}, 24),
            NativeDecoder.decode(new byte[]{}, 107)
    );
    private static final String commonKeyThree = ae.format(
            NativeDecoder.decodeString(new byte[]{}, 116),
            NativeDecoder.decode(new byte[]{}, 50)
    );
    private static long downloadStartTime;
    private static Boolean useTkLiteCache = null;

    public static long setDownloadStartTime(long time) {
        downloadStartTime = time;
        return time;
    }

    public static void load(Context context, @NonNull SoLoadListener loadListener) {
        if (loadStarted.get()) {
            return;
        }
        loadStarted.set(true);
        String sDId = null;
        String pkgName = null;
        String entryClassName = null;
        HashMap<String, String> extra = new HashMap<>();
        final boolean useTkLite = useTkLite();
        if (AbiUtil.isArm64(context)) {
            sDId = d.Ee();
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
            if (useTkLite) {
                extra.put(liteKeyPrimary, NativeDecoder.decode(new byte[]{}, 103));
                extra.put(liteKeySecondary, NativeDecoder.decodeString(new byte[]{}, 44));
            } else {
                extra.put(legacyPrimaryKey, NativeDecoder.decode(new byte[]{}, 102));
                extra.put(legacySecondaryKey, NativeDecoder.decodeString(new byte[]{}, 214));
            }
            extra.put(commonKeyOne, NativeDecoder.decode(new byte[]{}, 225));
            extra.put(commonKeyTwo, NativeDecoder.decode(new byte[]{}, 102));
            extra.put(commonKeyThree, NativeDecoder.decode(new byte[]{}, 44));
        } else {
            sDId = d.Ed();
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
        b pluginInfo = new b();
        pluginInfo.apb = a_2.GA().ef(sDId);
        pluginInfo.Mk = true;
        pluginInfo.apa = pkgName;
        if (useTkLite) {
            pluginInfo.version = NativeDecoder.decodeString(new byte[]{}, 204);
        } else {
            pluginInfo.version = NativeDecoder.decodeString(new byte[]{}, 246);
        }
        pluginInfo.ape = false;
        pluginInfo.apd = entryClassName;
        pluginInfo.apg = extra;
        com.kwad.library.b.a_2 pluginLoader = com.kwad.library.solder.a.a.j(context,
                NativeDecoder.decode(new byte[]{}, 180));
        com.kwad.sdk.core.d.c.d(NativeDecoder.decode(new byte[]{}, 48),
                new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 246)).append(pluginLoader).toString());
        if (pluginLoader instanceof com.kwad.library.b.a_2) {
            pluginInfo.apj = pluginLoader.yV();
        }
        com.kwad.library.solder.a.a.a(context, pluginInfo, new com.kwad.library.solder.lib.ext.b.c() {
            @Override
            public final void a(e pluginTask, com.kwad.library.solder.lib.a.a plugin) {
                notifyLoaded();
            }

            @Override
            public final void d(e pluginTask) {
                onDownloadDoneReport((com.kwad.library.solder.lib.b.c) pluginTask);
            }

            @Override
            public final void e(e pluginTask) {
                onPreUpdateReport((com.kwad.library.solder.lib.b.c) pluginTask);
            }

            @Override
            public final void f(e pluginTask) {
                onStateChanged((com.kwad.library.solder.lib.b.c) pluginTask);
            }

            @Override
            public final void a(e pluginTask, PluginError pluginError) {
                reportFailure((com.kwad.library.solder.lib.b.c) pluginTask, pluginError);
            }

            private void onPreUpdateReport(com.kwad.library.solder.lib.b.c task) {
                super.e(task);
                loadListener.onPreUpdate();
                TkSoLoader.setDownloadStartTime(SystemClock.elapsedRealtime());
                TkLoggerReporter.get().reportTKSODownload(
                        NativeDecoder.decodeString(new byte[]{}, 224),
                        new TKDownloadMsg()
                                .setDownloadState(0)
                                .setRetryCount(task.zs())
                                .setThreadPoolCoreSize(task.zm().yZ().zA())
                                .toJson()
                );
            }

            private void onDownloadDoneReport(com.kwad.library.solder.lib.b.c task) {
                super.d(task);
                if (task.getState() == 4) {
                    TkLoggerReporter.get().reportTKSODownload(
                            NativeDecoder.decode(new byte[]{}, 210),
                            new TKDownloadMsg()
                                    .setRetryCount(task.zs())
                                    .setDownloadTime(
                                            SystemClock.elapsedRealtime() - TkSoLoader.getDownloadStartTime()
                                    )
                                    .setDownloadState(1)
                                    .setThreadPoolCoreSize(task.zm().yZ().zA())
                                    .toJson()
                    );
                }
            }

            private void notifyLoaded() {
                loadListener.onLoaded();
            }

            private void onStateChanged(com.kwad.library.solder.lib.b.c task) {
                super.f(task);
            }

            private void reportFailure(com.kwad.library.solder.lib.b.c task, PluginError pluginError) {
                loadListener.onFailed(pluginError.getCode(), pluginError);
                if (task.getState() == 1) {
                    TkLoggerReporter.get().reportTKSODownload(
                            NativeDecoder.decode(new byte[]{}, 90),
                            new TKDownloadMsg()
                                    .setRetryCount(task.zs())
                                    .setErrorReason(String.valueOf(pluginError.getCode()))
                                    .setDownloadState(2)
                                    .toJson()
                    );
                }
            }
        });
    }

    public static boolean useTkLite() {
        if (useTkLiteCache == null) {
            useTkLiteCache = !d.a(com.kwad.sdk.core.config.c.awz);
        }
        return useTkLiteCache;
    }

    public static long getDownloadStartTime() {
        return downloadStartTime;
    }
}
