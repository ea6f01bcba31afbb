package app.ads.platform.base.plugin;

import app.ads.platform.base.plugin.check.PluginChecker;

/** Holds the checker that a plugin hands in to vet the host's ad conditions (none: every condition fails). */
public final class AdParamChecker {
    public static PluginChecker checker;

    private AdParamChecker() {
    }
}
