package app.crypto

import app.logging.android.AppLogger

/** Tag holder for the HTTP and work loggers. */
object DefaultLogger : AppLogger()
