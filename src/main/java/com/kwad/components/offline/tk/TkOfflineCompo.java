/*
 * Loads the Tk offline component through BaseOfflineLoader, registers it once its init succeeds,
 * and tells interested listeners when loading has finished. initTk stamps a start time and starts
 * init on the single shared instance; onCompoLoaded passes the loaded ITkOfflineCompo to
 * loadCompo. On success loadCompo registers a TkCompoImpl under TkComponents, marks soLoaded,
 * notifies listeners with source codes and timings, reports a load record, and keeps the impl's ad
 * config in step with later config loads and refreshes. Listeners may register before or after
 * loading: late ones are called at once from addListener, earlier ones from notifyListeners.
 */
package com.kwad.components.offline.tk;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.tk.TkComponents;
import com.kwad.components.offline.tk.TkLoadListener;
import com.kwad.components.core.loader.BaseOfflineLoader;
import com.kwad.components.core.offline.loader.JsonModel;
import com.kwad.components.core.request.ConfigRequestManager;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.solder.lib.SolderManager2;
import com.kwad.sdk.SdkInitTracker;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config2.AdConfigManager;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public final class TkOfflineCompo extends BaseOfflineLoader {
    /**
     * Copy-on-write, so addListener and removeListener can run while notifyListeners iterates a
     * snapshot, without ConcurrentModificationException.
     */
    private final List<TkLoadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Static and written only by initTk; it stays 0 until initTk runs.
     */
    private static long startTime2;
    /**
     * Becomes true only after a successful init and is never reset; addListener uses it to decide
     * on immediate notification.
     */
    private final AtomicBoolean soLoaded = new AtomicBoolean(false);

    public TkOfflineCompo(byte marker) {
        this();
    }

    @InvokeBy(invokerClass = JsonModel.class, methodId = "initOC")
    public static void initTk(Context context) {
        // Stamped before init so loadCompo can measure how long the offline component took to
        // arrive.
        startTime2 = SystemClock.elapsedRealtime();
        getInstance().init(context);
    }

    public static TkOfflineCompo getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 171);
    }

    @Override
    public final boolean isEnabled() {
        return AdConfigManager.isAllowed();
    }

    @Override
    public final String getAdScene() {
        return StringDecryptor.decryptString(new byte[]{}, 190);
    }

    @Override
    public final String getPluginPackage() {
        return StringDecryptor.decryptString(new byte[]{}, 248);
    }

    @Override
    public final String getPluginVersion() {
        return NativeDecoder.decodeString(new byte[]{}, 193);
    }

    @Override
    public final String getDomain() {
        return NativeDecoder.decodeString(new byte[]{}, 254);
    }

    @Override
    public final String getPluginName() {
        return NativeDecoder.decodeString(new byte[]{}, 93);
    }

    @Override
    public final String getExtraParams() {
        return NativeDecoder.decodeString(new byte[]{}, 251);
    }

    @Override
    public final String getCompoClassName() {
        return NativeDecoder.decodeString(new byte[]{}, 23);
    }

    private TkOfflineCompo() {
    }

    @Override
    public final void onCompoLoaded(Context context, boolean offlineSourceFlag, IOfflineCompo iOfflineCompo) {
        loadCompo(context, offlineSourceFlag, (ITkOfflineCompo) iOfflineCompo);
    }

    /**
     * Null is ignored; removing a listener that was never added does nothing.
     */
    public final void removeListener(TkLoadListener listener) {
        if (listener == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    public final void addListener(TkLoadListener listener) {
        if (listener == null) {
            return;
        }
        try {
            // Late listeners are told at once when the so is already loaded
            if (this.soLoaded.get()) {
                // A late listener always gets sources 1 and 1 and zero timings, not the values
                // from the real load.
                listener.onLoaded(1, 1, 0L, 0L);
            }
            this.listeners.add(listener);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Each listener is called in its own try block, so one throwing listener does not stop the
     * rest.
     */
    private void notifyListeners(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime) {
        Iterator<TkLoadListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            try {
                it.next().onLoaded(soSource, offlineSource, soLoadTime, offlineLoadTime);
            } catch (Throwable throwable) {
                ServiceProvider.reportSdkCaughtException(throwable);
            }
        }
    }

    private void loadCompo(Context context, final boolean offlineSourceFlag, final ITkOfflineCompo iTkOfflineCompo) {
        // Start of the so init, used for both soLoadTime values below.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Time from initTk to this callback; if initTk never ran, startTime2 is 0 and this is the
        // whole time since boot.
        final long offlineLoadTime = SystemClock.elapsedRealtime() - startTime2;
        iTkOfflineCompo.init(context, new TkInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean soSourceFlag) {
                try {
                    final TkCompoImpl tkCompoImpl = new TkCompoImpl(iTkOfflineCompo);
                    ComponentRegistry.register(TkComponents.class, tkCompoImpl);
                    // Set before dispatching so a listener added during or after notification is
                    // called by addListener instead of being missed by the iterator's snapshot.
                    soLoaded.set(true);
                    // A true flag maps to 2 and false to 1, for example soSourceFlag true and
                    // offlineSourceFlag false give soSource 2 and offlineSource 1.
                    dispatchLoad(TkOfflineCompo.this, soSourceFlag ? 2 : 1, offlineSourceFlag ? 2 : 1, SystemClock.elapsedRealtime() - elapsedRealtime, offlineLoadTime);
                    // The same 2/1 mapping is written inverted here; soLoadTime and the init-SDK
                    // time are re-measured, so they can be a little later than the values sent to
                    // listeners.
                    TkLoggerReporter.get().reportTKSOLoad(NativeDecoder.decodeString(new byte[]{}, 206), new TKDownloadMsg().setDownloadState(3).setOfflineLoadTime(offlineLoadTime).setSoLoadTime(SystemClock.elapsedRealtime() - elapsedRealtime).setInitSdkTimeConsuming(SystemClock.elapsedRealtime() - SdkInitTracker.getInstance().getInitStartTime()).setThreadPoolCoreSize(SolderManager2.getInstance().getPluginConfig().getThreadPoolCoreSize()).setOfflineSource(!offlineSourceFlag ? 1 : 2).setSoSource(!soSourceFlag ? 1 : 2).toJson());
                    postInit(TkOfflineCompo.this);
                    // Each successful init adds one more config listener that refreshes the impl's
                    // ad config.
                    ConfigRequestManager.addListener(new ConfigRequestManager.ConfigListener() {
                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            tkCompoImpl.updateAdConfig();
                        }

                        @Override
                        public final void onConfigRefreshed() {
                            tkCompoImpl.updateAdConfig();
                        }
                    });
                } catch (Throwable throwable) {
                    ServiceProvider.reportSdkCaughtException(throwable);
                }
            }

            @Override
            public final void onError(int errorCode) {
                // On failure soLoaded stays false and listeners are never notified by this path.
                handleError(TkOfflineCompo.this, errorCode);
            }
        });
    }

    /**
     * The JVM creates INSTANCE on first use of InstanceHolder, so getInstance always returns the
     * same object.
     */
    public static final class InstanceHolder {
        private static final TkOfflineCompo INSTANCE = new TkOfflineCompo((byte) 0);

        public static TkOfflineCompo getInstance() {
            return INSTANCE;
        }
    }

    public static void postInit(TkOfflineCompo tkOfflineCompo) {
        tkOfflineCompo.reportLoaded();
    }

    public static void handleError(TkOfflineCompo tkOfflineCompo, int errorCode) {
        tkOfflineCompo.reportFailure(errorCode);
    }

    /**
     * Static forwarder used by the anonymous callback to reach the private notifyListeners.
     */
    public static void dispatchLoad(TkOfflineCompo tkOfflineCompo, int soSource, int offlineSource, long soLoadTime, long offlineLoadTime) {
        tkOfflineCompo.notifyListeners(soSource, offlineSource, soLoadTime, offlineLoadTime);
    }

    /**
     * Returns the live flag itself, so callers can read or change the state addListener relies on.
     */
    public static AtomicBoolean getSoLoaded(TkOfflineCompo tkOfflineCompo) {
        return tkOfflineCompo.soLoaded;
    }
}
