// Stand-in for the Kuaishou SDK's debug switches (not in the sources): all off.
package com.kwad.components.core;

public final class DebugConfig {
    public static boolean forceUpdatePlugin = false;
    public static boolean loadLocalCompo = false;

    private DebugConfig() {
    }
}
