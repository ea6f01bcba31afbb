package app.async.session

/**
 * The web session's flags that the web page's scroll callback turns on ([ActivityHost], the provider at
 * /proxy/web/scroll/callback): the cached page is enabled, the cached page is visible.
 */
object SessionTracker {

    @Volatile
    var isEnabled = false
        private set

    @Volatile
    var isVisible = false
        private set

    fun setCachedEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setCachedVisible(visible: Boolean) {
        isVisible = visible
    }
}
