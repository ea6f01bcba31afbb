package app.promo.sdk.common.plugin;

import android.app.Application;

import app.crypto.AppContextHolder;

/** The plugin host's core: takes the application as soon as the base context is attached. */
public final class CoreBridge {
    public static final CoreBridge mainHandler = new CoreBridge();

    private CoreBridge() {
    }

    public void attachApplication(Application application) {
        AppContextHolder.INSTANCE.init(application);
    }
}
