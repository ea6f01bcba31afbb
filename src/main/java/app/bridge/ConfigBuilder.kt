package app.bridge

import app.databinding11.ActivityHost

/** Holds the host app's configuration once the component has loaded it at start. */
class ConfigBuilder private constructor() {
    var host: ActivityHost? = null
        private set

    fun loadConfig(host: ActivityHost) {
        this.host = host
    }

    companion object {
        private val lazyInstance = lazy { ConfigBuilder() }

        @JvmStatic
        fun getInstance(): ConfigBuilder = lazyInstance.value
    }
}
