package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here):  what the app lets the SDK read. */
public abstract class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }
}
