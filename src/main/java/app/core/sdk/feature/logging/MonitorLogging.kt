package app.core.sdk.feature.logging

import app.core.sdk.feature.monitor.debug.MonitorLog
import app.logging.Logger2

/** Debug-level line on the monitor's log channel. */
fun MonitorLog.logDebug(tag: String, message: String) {
    Logger2.logDebugLegacy(tag, message)
}

/** Warning-level line on the monitor's log channel. */
fun MonitorLog.logWarn(tag: String, message: String) {
    Logger2.logWarningLegacy(tag, message)
}
