package app.crypto

import app.logging.android.AppLogger

/** Tag holder for the time sync and activity logs. */
object StringStore : AppLogger() {
    val value: AppLogger get() = this
}
