// Stand-in for the Kuaishou SDK's framework switches (not in the sources): plain flags, off by default.
package com.kwad.framework.config;

public final class FrameworkSwitches {
    public static boolean debugEnabled = false;
    public static boolean hardwarePlayerEnabled = false;

    private FrameworkSwitches() {
    }
}
