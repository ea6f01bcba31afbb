package app.sdk.plugin;

import app.promo.sdk.common.plugin.module.BaseModule;

/** A plugin module slot of the plugin host. */
public interface NetworkModule extends BaseModule {
}
