package app.core.sdk.feature.monitor.debug

/** The debug monitor's log channel (MonitorManager logs through it with app.core.sdk.feature.logging's logDebug/logWarn). */
object MonitorLog
