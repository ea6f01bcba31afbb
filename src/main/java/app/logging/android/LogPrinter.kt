package app.logging.android

/** A log output: logcat, a file appender, ... */
interface LogPrinter {
    fun println(priority: Int, tag: String, msg: String, throwable: Throwable?)
}
