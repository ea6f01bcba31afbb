package app.base.module.keys.prefs

/** Stand-in for one of the app's string hiders under another name: it decodes nothing; each hidden string reads as a placeholder token, its accessor's name. */
object PrefKeys {
    fun syncCountKey() = "syncCountKey"
    fun retryCountKey() = "retryCountKey"
    fun reportCountKey() = "reportCountKey"
}
