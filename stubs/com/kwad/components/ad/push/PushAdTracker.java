// Stand-in for a Kuaishou SDK internal not in the sources: the push ad's show/dismiss tracker (reports nothing).
package com.kwad.components.ad.push;

public final class PushAdTracker {
    private static final PushAdTracker INSTANCE = new PushAdTracker();

    private PushAdTracker() {
    }

    public static PushAdTracker getInstance() {
        return INSTANCE;
    }

    public void onPushShown() {
    }

    public void onPushDismissed() {
    }
}
