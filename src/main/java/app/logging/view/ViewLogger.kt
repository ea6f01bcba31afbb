package app.logging.view

import app.logging.android.AppLogger

/** Tag holder for the view observers' logs. */
object ViewLogger : AppLogger()
