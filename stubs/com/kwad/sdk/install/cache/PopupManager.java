package com.kwad.sdk.install.cache;

/** Stand-in for a Kuaishou SDK internal not in the sources: the install-tips popup holder; no popup is held. */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
    }
}
