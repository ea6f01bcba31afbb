// Stand-in for a Kuaishou SDK internal not in the sources: packs how a player was chosen into a bitmask for a report.
// Its bit layout is hidden, so nothing is packed (0).
package com.kwad.sdk.utils;

public final class PlayerFlags {
    private PlayerFlags() {
    }

    public static int combine(boolean hardwareEnabled, boolean serviceEnabled, boolean hardwareRequested,
            boolean codecReady, boolean creationFailed, boolean statusFlag, int playerType) {
        return 0;
    }
}
