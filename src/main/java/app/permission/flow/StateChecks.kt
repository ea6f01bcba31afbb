package app.permission.flow

import app.env.probe.RootDetector

/** Checks of the device state: the environment probe ([RootDetector]) found the device rooted or a test build. */
object StateChecks {
    fun isProbeBlocked(): Boolean = RootDetector.isRooted()
}
