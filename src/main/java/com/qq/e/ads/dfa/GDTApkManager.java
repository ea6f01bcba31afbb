/*
 * Wraps a plugin-provided DFA delegate for loading and installing APKs. Construction proceeds only
 * when the ad manager is initialized; it then checks manifest permissions, fetches the plugin
 * factory on the ad executor and creates the delegate on the main looper. Load requests made
 * before the delegate is ready are counted in pendingLoads and replayed on the main thread right
 * after creation. The started, delegateReady and dfa fields are shared between the caller's thread
 * and those callbacks.
 */
package com.qq.e.ads.dfa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.ManifestChecker;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

public class GDTApkManager {
    public DFA                 dfa;
    public Context             context;
    public boolean             started          = false;
    public boolean             delegateReady    = false;
    // Loads requested before the delegate was ready; replayed once it is
    public AtomicInteger       pendingLoads     = new AtomicInteger(0);

    /**
     * Without an initialized AdManager nothing is set up, so started stays false and every
     * loadGDTApk call returns without effect.
     */
    public GDTApkManager(Context context, IGDTApkListener listener) {
        if (AdManager.getInstance().isInitialized()) {
            this.initGDTApk(context, AdManager.getInstance().getAppId(), listener);
        }
    }

    public final void initGDTApk(final Context context, String s, final IGDTApkListener listener) {
        // An empty app id or a null context skips all setup and only logs an error.
        if (!TextUtils.isEmpty(s) && context != null) {
            if (!ManifestChecker.checkPermissions(context)) {
                GDTLogger.e(NativeDecoder.decode(new byte[]{}, 60));
            } else {
                // started is set before the asynchronous work begins, so loads issued in the
                // meantime are counted instead of ignored.
                this.started = true;
                this.context = context;

                // The plugin factory is looked up off the main thread, while the delegate is
                // created and the queued loads are replayed inside the main-looper post.
                AdManager.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final POFactory poFactory = AdManager.getInstance().getPluginManager().getPOFactory();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (poFactory != null) {
                                            dfa = AdManager.getInstance().getPluginManager().getPOFactory().getGDTApkDelegate(listener);
                                            delegateReady = true;
                                            // Replays each load counted while the delegate was not
                                            // ready; for example, two early calls lead to two
                                            // loadGDTApk calls here, and each now passes the
                                            // delegateReady check.
                                            while (pendingLoads.getAndDecrement() > 0) {
                                                loadGDTApk();
                                            }
                                        }
                                    } catch (Throwable e) {
                                        GDTLogger.e(NativeDecoder.decode(new byte[]{}, 124), e);
                                    } finally {
                                        // Readiness is set even when the factory was null or
                                        // creation threw, so later loads reach the dfa null check
                                        // and log instead of being counted.
                                        delegateReady = true;
                                    }
                                }
                            });

                        } catch (Throwable t) {
                            GDTLogger.e(NativeDecoder.decode(new byte[]{}, 94), t);
                        }
                    }
                });
            }
        } else {
            GDTLogger.e(NativeDecoder.decode(new byte[]{}, 4));
        }
    }

    public final void loadGDTApk() {
        if (!started) {
            return;
        }
        // Until the main-thread callback has run, a call only increments pendingLoads.
        if (!delegateReady) {
            pendingLoads.incrementAndGet();
            return;
        }
        if (dfa != null) {
            dfa.loadGDTApk();
        } else {
            GDTLogger.e(StringDecryptor.decrypt(new byte[]{}, 171));
        }
    }

    public final void startInstall(GDTApk apk) {
        // Nothing happens when no delegate was created.
        if (null != this.dfa) {
            this.dfa.startInstall(context, apk);
        }
    }
}
