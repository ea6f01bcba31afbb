package app

/** Network policy switch: whether the HTTP clients may go through the system proxy (off: direct). */
class AbuseReasonProvider private constructor() {
    companion object {
        private val holder by lazy { AbuseReasonProvider() }

        @JvmStatic
        fun getInstance(): AbuseReasonProvider = holder
    }

    @Volatile
    var proxyAllowed: Boolean = false

    fun immortalStringTwo(): Boolean = proxyAllowed
}
