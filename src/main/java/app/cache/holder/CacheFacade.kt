package app.cache.holder

/**
 * Whether the launch screen's cached content may be used: started when the loading screen opens, paused
 * while the launch waits for the session.
 */
object CacheFacade {
    @Volatile
    private var started = false

    @JvmStatic
    fun start() {
        started = true
    }

    @JvmStatic
    fun pause() {
        started = false
    }

    @JvmStatic
    fun isReady(): Boolean = started
}
