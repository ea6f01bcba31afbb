package app.analytics.model

/** Stand-in for one of the app's string hiders under another name (the resolver of a field's hidden config key): it decodes nothing and resolves no key, so a field keeps its own name. */
object StringResolver {
    fun resolve(key: String): String? = null
}
