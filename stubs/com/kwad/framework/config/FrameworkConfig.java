// Stand-in for the Kuaishou SDK's framework flags (not in the sources): a release build.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean DEBUG = false;

    private FrameworkConfig() {
    }
}
