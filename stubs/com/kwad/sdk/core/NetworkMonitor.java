package com.kwad.sdk.core;

import android.content.Context;

/** Stand-in for the SDK's network-state monitor (not in the sources): no listener is kept and no broadcast is watched here. */
public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void registerListener(Context context, NetworkStateListener listener) {
    }

    public interface NetworkStateListener {
        void onNetworkStateChange(NetworkState state);
    }

    public enum NetworkState {
    }
}
