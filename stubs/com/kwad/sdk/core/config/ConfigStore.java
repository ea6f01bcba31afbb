// Stand-in for the Kuaishou SDK's config value reader (not in the sources): plain values, set by nobody here.
package com.kwad.sdk.core.config;

public final class ConfigStore {
    public static boolean actionInterceptEnabled;

    private ConfigStore() {
    }

    public static boolean isActionInterceptEnabled() {
        return actionInterceptEnabled;
    }
}
