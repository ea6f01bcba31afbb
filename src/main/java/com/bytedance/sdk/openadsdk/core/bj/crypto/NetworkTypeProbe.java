/*
 * A single shared wrapper around ConnectivityManager with two jobs. It classifies the active
 * connection as a small integer code, and it obtains a cellular Network for callers, reusing one
 * it already holds while that network is usable. The cellular path registers a
 * ReadyNetworkCallback that writes currentNetwork and networkLost back into the probe. unregister
 * drops that callback so the next request registers a new one. OnNetworkReady receives null when
 * no network could be obtained.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.bytedance.sdk.component.utils.Logger2;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class NetworkTypeProbe {

    /**
     * Stays null if the service lookup failed, and each public method then returns its "nothing"
     * result.
     */
    private  ConnectivityManager connectivityManager;
    /**
     * Non-null while a cellular request is registered, so at most one request is outstanding per
     * probe.
     */
    private  ReadyNetworkCallback networkCallback;
    private static volatile NetworkTypeProbe instance ;
    /**
     * Set when a network becomes available; cleared by unregister or when delivery throws.
     */
    private Network currentNetwork;
    /**
     * Set by onLost and cleared after a successful delivery; while set, requestCellularNetwork
     * ignores the cached network.
     */
    private boolean networkLost;

    private NetworkTypeProbe(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 83));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * State is cleared in finally, so a failed unregister still leaves the probe ready for a fresh
     * request.
     */
    public synchronized void unregister() {
        ConnectivityManager cm = connectivityManager;
        if (cm == null) {
            return;
        }
        try {
            if (networkCallback != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            // ignored, the callback is dropped anyway
        } finally {
            networkCallback = null;
            currentNetwork = null;
        }
    }

    /**
     * Double-checked locking on a volatile field. The context from the first call is the only one
     * used; later contexts are ignored.
     */
    public static NetworkTypeProbe getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkTypeProbe.class) {
                if (instance == null) {
                    instance = new NetworkTypeProbe(context);
                }
            }
        }
        return instance;
    }

    /**
     * Calls a no-argument ConnectivityManager method by reflection and returns its result; any
     * failure, including a missing method, gives false.
     */
    private static boolean hasReflectiveFlag(ConnectivityManager cm) {
        try {
            Method reflectMethod = ConnectivityManager.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 134));
            reflectMethod.setAccessible(true);
            return (boolean) reflectMethod.invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Result codes: 0 means none, unavailable or error; 1 Wi-Fi; 2 cellular; 3 Wi-Fi with the
     * reflective flag set; 4 VPN; 5 any other transport.
     */
    public int getNetworkType() {
        try {
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return 0;
            }
            // getActiveNetwork needs API 23, so older devices use the legacy type, where 1 is
            // Wi-Fi and 0 is mobile. A VPN cannot produce code 4 on this path.
            if (Build.VERSION.SDK_INT < 23) {
                int type = activeNetworkInfo.getType();
                if (type == 1) {
                    return hasReflectiveFlag(connectivityManager) ? 3 : 1;
                } else if (type == 0) {
                    return 2;
                } else {
                    return 5;
                }
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return 0;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return 0;
            }
            // Transport 4 is VPN. Checking it first means a VPN running over Wi-Fi reports 4, not
            // 1 or 3.
            boolean transvpn = networkCapabilities.hasTransport(4);
            boolean transcell = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            boolean transwifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            if (transvpn) {
                return 4;
            }
            if (hasReflectiveFlag(connectivityManager) && transwifi) {
                return 3;
            }
            if (transwifi) {
                return 1;
            }
            return transcell ? 2 : 5;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Resolves in this order. Without a manager, null is delivered at once. A cached network that
     * is not lost and still available is delivered synchronously. If a request is already pending,
     * the new listener replaces the old one, which is never notified. Otherwise a new cellular
     * internet request is registered.
     */
    public void requestCellularNetwork(OnNetworkReady callback) {
        ConnectivityManager cm = connectivityManager;
        if (cm == null) {
            callback.onNetworkReady(null);
            return;
        }
        Network network = currentNetwork;
        if (network != null && !networkLost) {
            NetworkInfo networkInfo = cm.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.isAvailable()) {
                callback.onNetworkReady(currentNetwork);
                return;
            }
        }
        ReadyNetworkCallback pending = networkCallback;
        if (pending != null) {
            pending.setCallback(callback);
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        // Passes the static instance rather than this; these are the same object when the probe
        // was built through getInstance.
        ReadyNetworkCallback readyCallback = this.networkCallback = new ReadyNetworkCallback(callback, instance);
        try {
            connectivityManager.requestNetwork(request, readyCallback);
        } catch (Exception e) {
            callback.onNetworkReady(null);
        }
    }

    public interface OnNetworkReady {
        void onNetworkReady(Network network);
    }

    /**
     * Delivers at most one network per listener; setCallback re-arms it for the next onAvailable.
     */
    public static class ReadyNetworkCallback extends ConnectivityManager.NetworkCallback {
        private AtomicBoolean delivered = new AtomicBoolean(false);
        private OnNetworkReady callback;
        private final NetworkTypeProbe probe;

        public ReadyNetworkCallback(OnNetworkReady callback, NetworkTypeProbe probe) {
            this.callback = callback;
            this.probe = probe;
        }

        @Override
        public void onAvailable(Network network) {
            // only the first available network is delivered to each listener set
            if (!delivered.compareAndSet(false, true)) {
                return;
            }
            try {
                // The cache is filled before the listener runs, so a listener that calls back into
                // requestCellularNetwork sees it.
                probe.currentNetwork = network;
                callback.onNetworkReady(network);
                // Cleared only after the listener returns normally. If the listener throws, the
                // cache is dropped and the same listener is called again with null.
                probe.networkLost = false;
            } catch (Exception e) {
                probe.currentNetwork = null;
                callback.onNetworkReady(null);
            }
        }

        @Override
        public void onLost(Network network) {
            // currentNetwork is left as is; the flag alone makes the next request skip it.
            probe.networkLost = true;
        }

        public void setCallback(OnNetworkReady callback) {
            this.callback = callback;
            // Re-arming has effect only when the system next calls onAvailable on this registered
            // callback.
            delivered.set(false);
        }
    }
}
