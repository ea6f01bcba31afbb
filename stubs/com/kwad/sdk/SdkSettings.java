// Stand-in for the Kuaishou SDK's settings (not in the sources): the debug switch, off unless set.
package com.kwad.sdk;

public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();
    private boolean debug;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }
}
