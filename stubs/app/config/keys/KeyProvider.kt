package app.config.keys

/** Stand-in for one of the app's string hiders under another name (a config key holder): it decodes nothing; the hidden key reads as a placeholder token, its accessor's name. */
object KeyProvider {
    fun getBooleanKey() = "getBooleanKey"
}
