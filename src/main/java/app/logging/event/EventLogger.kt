package app.logging.event

import app.logging.android.AppLogger

/** Tag holder for the ad event callbacks' logs. */
object EventLogger : AppLogger()
