package app.promo.sdk.common.plugin;

import app.host.ServiceLocator;
import app.promo.sdk.common.plugin.module.BaseModule;
import app.sdk.plugin.ActivityModule;
import app.sdk.plugin.AdModule;
import app.sdk.plugin.BoxAdLifecycle;
import app.sdk.plugin.LifecycleModule;
import app.sdk.plugin.NetworkModule;
import app.sdk.plugin.PluginCallback;
import app.sdk.plugin.PluginCallbackLegacy;
import app.sdk.plugin.SharePlugin;
import app.sdk.plugin.StatsModule;

/** The plugin host's module slots, each filled from the service registries (null when none is built in). */
public final class AdStatsSender {
    public static BoxAdLifecycle getInstanceLazy = ServiceLocator.instance.get(BoxAdLifecycle.class);
    public static StatsModule getItemValue = ServiceLocator.instance.get(StatsModule.class);
    public static PluginCallback messageResultData = ServiceLocator.instance.get(PluginCallback.class);
    public static LifecycleModule mainHandler = ServiceLocator.instance.get(LifecycleModule.class);
    public static AdModule createdAt = ServiceLocator.instance.get(AdModule.class);
    public static NetworkModule getMessageDataValue = ServiceLocator.instance.get(NetworkModule.class);
    /** The pay module (app.pay.order.PayServiceImpl): told of the lifecycle as the ad module is. */
    public static ActivityModule payModule = ServiceLocator.instance.get(ActivityModule.class);
    public static BaseModule AppHolder = ServiceLocator.instance.get(BaseModule.class);
    public static PluginCallbackLegacy pluginCallbackLegacy = ServiceLocator.instance.get(PluginCallbackLegacy.class);

    public static SharePlugin sharePlugin = ServiceLocator.instance.get(SharePlugin.class);

    private AdStatsSender() {
    }
}
