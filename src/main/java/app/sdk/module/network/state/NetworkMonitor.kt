package app.sdk.module.network.state

import app.crypto.NetworkUtils

/** The current network type, as NetworkUtils reads it. */
class NetworkMonitor private constructor() {
    fun networkType(): Int = NetworkUtils.getNetworkType()

    companion object {
        private val instance = NetworkMonitor()

        @JvmStatic
        fun getInstance(): NetworkMonitor = instance
    }
}
