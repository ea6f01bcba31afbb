package errorhook.core.api

/** The app-wide error sink: AppBootstrap sets its handler at start. */
object ErrorHooks {
    @Volatile
    private var handler: ErrorCallback? = null

    @JvmStatic
    fun setHandler(callback: ErrorCallback) {
        handler = callback
    }
}
