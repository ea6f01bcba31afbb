// Stand-in for the Kuaishou SDK's init timing (not in the sources): the init start time, set by nobody here (0).
package com.kwad.sdk;

public final class SdkInitTracker {
    private static final SdkInitTracker INSTANCE = new SdkInitTracker();
    private long initStartTime;

    private SdkInitTracker() {
    }

    public static SdkInitTracker getInstance() {
        return INSTANCE;
    }

    public long getInitStartTime() {
        return initStartTime;
    }
}
