package app.debug.monitor.session

/** The handle a submitted request gives back (see ActivityHost.submitRequest). */
interface SessionState {
    /** Binds the request to where it shows (LifecycleBoundLoader: follows the host's lifecycle); false if it could not. */
    fun addRequest(nativeAdBanner: app.debug.monitor.config.AdConfig): Boolean

    fun close()
}
