package app.analytics.model

import app.assets.config.model.CallEntry

/**
 * The sync/report policy config the debug panel (app.assets.picker.InfoFragment) shows: a plain holder with the
 * members the panel reads (no other file tells how it is filled or used).
 */
class NetworkConfig(
    private val enabled: Boolean = false,
    private val policy: Policy? = null,
    private val protocols: Protocols? = null,
    private val reportConfig: Summary? = null,
    private val callConfig: CallConfig? = null,
    private val errorCodes: List<Int>? = null,
    private val timeConfig: TimeConfig? = null,
) {
    fun isEnabled() = enabled
    fun policy() = policy
    fun protocols() = protocols
    fun reportConfig() = reportConfig
    fun callConfig() = callConfig
    fun errorCodes() = errorCodes
    fun timeConfig() = timeConfig

    class Policy(
        private val mode: Int = 0,
        private val includeRules: List<String>? = null,
        private val excludeRules: List<String>? = null,
        private val dailyLimit: Int = 0,
        private val refreshInterval: Long = -1L,
        private val appsRefreshInterval: Long = -1L,
        private val configRefreshInterval: Long = -1L,
        private val retryLimit: Int = 50,
        private val reportLimit: Int = 50,
        private val route: String? = null,
        private val sizeInfo: String? = null,
        private val encoding: String? = null,
        private val compression: String? = null,
        private val headers: List<String>? = null,
        private val debugLevel: Int = -1,
    ) {
        fun mode() = mode
        fun includeRules() = includeRules
        fun excludeRules() = excludeRules
        fun dailyLimit() = dailyLimit
        fun refreshInterval() = refreshInterval
        fun appsRefreshInterval() = appsRefreshInterval
        fun configRefreshInterval() = configRefreshInterval
        fun retryLimit() = retryLimit
        fun reportLimit() = reportLimit
        fun route() = route
        fun sizeInfo() = sizeInfo
        fun encoding() = encoding
        fun compression() = compression
        fun headers() = headers
        fun debugLevel() = debugLevel
    }

    class Protocol(val type: String?)

    class Protocols(
        private val primary: Protocol? = null,
        private val secondary: Protocol? = null,
        private val tertiary: Protocol? = null,
        private val fallback: Protocol? = null,
    ) {
        fun primary() = primary
        fun secondary() = secondary
        fun tertiary() = tertiary
        fun fallback() = fallback
    }

    class Summary(private val summary: String?) {
        fun summary() = summary
    }

    class CallConfig(private val enabled: Boolean = false, private val entries: List<CallEntry>? = null) {
        fun isEnabled() = enabled
        fun entries() = entries
    }

    class TimeConfig(private val zone: String?) {
        fun zone() = zone
    }
}
