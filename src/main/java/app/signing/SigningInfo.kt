package app.signing

import app.logging.android.AppLogger

/** Tag holder for the start-delay task's logs. */
object SigningInfo : AppLogger() {
    val TAG: AppLogger get() = this
}
