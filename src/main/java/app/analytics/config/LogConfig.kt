package app.analytics.config

import app.logging.android.AppLogger

/** The analytics helpers' named logger (the daily-capped event counts are logged through it). */
object LogConfig {
    @JvmField
    val logLevel: AppLogger = AppLogger()
}
