package app.crypto

import app.logging.android.AppLogger

/** Tag holder for the task worker's logs. */
object CoreLogger : AppLogger()
