package com.kwad.sdk.utils;

import android.content.Context;

/** Stand-in for the SDK's network helper (not in the sources); its network-type codes are unknown: 0. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static int getNetworkType(Context context) {
        return 0;
    }
}
