package app.logging.android

/** Hands the loggers' lines to the app's printers (RootLogger) and tells whether console output is on. */
class LogManager private constructor() {
    companion object {
        private val holder by lazy { LogManager() }

        @JvmStatic
        fun getInstance(): LogManager = holder
    }

    fun isEnabled(): Boolean = RootLogger.getInstance().enabled

    fun log(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        RootLogger.getInstance().println(priority, tag, msg, throwable)
    }
}
