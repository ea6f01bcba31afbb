package app.assets.config.model

/** One entry of the call config the debug panel lists (its key and type). */
class CallEntry(private val key: String, private val type: String) {
    fun key() = key
    fun type() = type
}
