/*
 * Loads the Obiwan offline component through BaseOfflineLoader and wires it into the SDK once the
 * component's own init succeeds. initObiwan starts init on the single shared instance, and
 * onCompoLoaded hands the loaded IObiwanOfflineCompo to initCompo, which initializes it with a
 * fresh ObiwanInitConfig. On success it registers an ObiwanCompoImpl under ObiwanComponents, adds
 * a log reporter, reports the load, and subscribes to config events so logging and the component's
 * configs are redone on each config load or refresh. On error it only reports the failure code.
 */
package com.kwad.components.offline.obiwan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.obiwan.ObiwanComponents;
import com.kwad.components.core.loader.BaseOfflineLoader;
import com.kwad.components.core.offline.loader.JsonModel;
import com.kwad.components.core.request.ConfigRequestManager;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.config.c;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class ObiwanOfflineCompo extends BaseOfflineLoader {

    /**
     * The byte is ignored; this constructor lets InstanceHolder build the instance while
     * delegating to the private no-argument constructor.
     */
    public ObiwanOfflineCompo(byte marker) {
        this();
    }

    @InvokeBy(invokerClass = JsonModel.class, methodId = "initOC")
    public static void initObiwan(Context context) {
        getInstance().init(context);
    }

    private static ObiwanOfflineCompo getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final void onCompoLoaded(Context context, boolean offlineSourceFlag, IOfflineCompo iOfflineCompo) {
        // The cast throws ClassCastException if the loaded component is not an
        // IObiwanOfflineCompo.
        initCompo(context, (IObiwanOfflineCompo) iOfflineCompo);
    }

    @Override
    public final String getTag() {
        return NativeDecoder.decodeString(new byte[]{}, 235);
    }

    @Override
    public final boolean isEnabled() {
        // The same config item is checked again in updateConfigs to decide whether a log reporter
        // is added.
        return ConfigManager2.getItemValue(c.axK);
    }

    @Override
    public final String getAdScene() {
        return NativeDecoder.decodeString(new byte[]{}, 134);
    }

    @Override
    public final String getPluginPackage() {
        return NativeDecoder.decodeString(new byte[]{}, 82);
    }

    @Override
    public final String getPluginVersion() {
        return StringDecryptor.decryptString(new byte[]{}, 137);
    }

    @Override
    public final String getDomain() {
        return StringDecryptor.decryptString(new byte[]{}, 129);
    }

    @Override
    public final String getPluginName() {
        return StringDecryptor.decryptString(new byte[]{}, 55);
    }

    @Override
    public final String getExtraParams() {
        return NativeDecoder.decodeString(new byte[]{}, 17);
    }

    @Override
    public final String getCompoClassName() {
        return NativeDecoder.decodeString(new byte[]{}, 85);
    }

    private ObiwanOfflineCompo() {
    }

    private void initCompo(final Context context, final IObiwanOfflineCompo iObiwanOfflineCompo) {
        iObiwanOfflineCompo.init(context, new ObiwanInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean soSourceFlag) {
                // Any throwable here is reported instead of escaping the callback; if it happens
                // before postInit, the load is never reported as successful.
                try {
                    final ObiwanCompoImpl obiwanCompoImpl = new ObiwanCompoImpl(iObiwanOfflineCompo);
                    ComponentRegistry.register(ObiwanComponents.class, obiwanCompoImpl);
                    // The reporter wraps the log of the just-registered impl, so logs go through
                    // the same instance callers get from the registry.
                    LogCenter.addLogger(new ObiwanLogReporter(obiwanCompoImpl.getLog()));
                    postInit(ObiwanOfflineCompo.this);
                    ConfigRequestManager.addListener(new ConfigRequestManager.ConfigListener() {
                        @Override
                        public final void onConfigRefreshed() {
                            updateConfigs();
                        }

                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            updateConfigs();
                        }

                        private void updateConfigs() {
                            // On every config event a reporter is added only while the flag is
                            // true; otherwise null is passed to addLogger.
                            LogCenter.addLogger(ConfigManager2.getBooleanConfigValue(c.axK) ? new ObiwanLogReporter(obiwanCompoImpl.getLog()) : null);
                            obiwanCompoImpl.updateConfigs();
                        }
                    });
                } catch (Throwable throwable) {
                    ServiceProvider.reportSdkCaughtException(throwable);
                }
            }

            @Override
            public final void onError(int errorCode) {
                // The failure is recorded and nothing is registered, so ObiwanComponents stays
                // unregistered.
                handleError(ObiwanOfflineCompo.this, errorCode);
            }
        });
    }

    /**
     * The JVM creates INSTANCE on first use of InstanceHolder, so the shared instance is built
     * once and lazily.
     */
    public static final class InstanceHolder {
        private static final ObiwanOfflineCompo INSTANCE = new ObiwanOfflineCompo((byte) 0);

        public static ObiwanOfflineCompo getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static forwarder to the base loader's reportLoaded, called from the success callback.
     */
    public static void postInit(ObiwanOfflineCompo obiwanOfflineCompo) {
        obiwanOfflineCompo.reportLoaded();
    }

    /**
     * Static forwarder to the base loader's reportFailure with the component's error code.
     */
    public static void handleError(ObiwanOfflineCompo obiwanOfflineCompo, int errorCode) {
        obiwanOfflineCompo.reportFailure(errorCode);
    }
}
